/*
 * Names the outcomes of a push TAN challenge and picks one from response metadata.
 */
package com.jaldavik.mobile.android.mka.coredomain.model.tan

import com.jaldavik.mobile.android.mka.coredomain.model.login.pushtan2.TanChallengeResponseMetadata

enum class PushTanChallengeStateType {
    SUCCESS,
    RETRY,
    NOT_SUPPORTED,
    MIGRATED,
    ERROR;

    companion object {
        fun getState(
            metadata: TanChallengeResponseMetadata
        ): PushTanChallengeStateType {
            val rmCode = metadata.pushTanChallengeStatus?.rmCode
            // A null challenge status leaves rmCode null, so only the zasPayload flags can then
            // give SUCCESS or RETRY.
            val success2PositiveResult =
                rmCode == "0000" && metadata.pushTanChallengeStatus.orderApproved ||
                        metadata.zasPayload?.payload?.positiveResult == true
            val success2Retry =
                rmCode == "0000" && !metadata.pushTanChallengeStatus.orderApproved ||
                        metadata.zasPayload?.payload?.retry == true

            // Codes 3015 and 3017 are checked first, so they win even when zasPayload reports a
            // positive result; SUCCESS is tested before RETRY.
            return when {
                rmCode == "3015" -> NOT_SUPPORTED
                rmCode == "3017" -> MIGRATED
                success2PositiveResult -> SUCCESS
                success2Retry -> RETRY
                else -> ERROR
            }
        }

    }
}
