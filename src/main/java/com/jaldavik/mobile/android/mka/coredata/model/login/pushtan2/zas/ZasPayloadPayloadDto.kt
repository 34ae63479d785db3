/*
 * Carries the positiveResult and retry flags from the nested payload object and copies them
 * unchanged into ZasPayloadPayload.
 */
package com.jaldavik.mobile.android.mka.coredata.model.login.pushtan2.zas

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.coredomain.model.login.pushtan2.zas.ZasPayloadPayload

data class ZasPayloadPayloadDto(
    @SerializedName("positiveResult")
    val positiveResult: Boolean,
    @SerializedName("retry")
    val retry: Boolean
) {
    fun toDomainModel(): ZasPayloadPayload {
        return ZasPayloadPayload(
            positiveResult = positiveResult,
            retry = retry
        )
    }
}
