/*
 * Pairs a challenge category and an optional message with its status metadata.
 */
package com.jaldavik.mobile.android.mka.coredomain.model.login.pushtan2

data class TanChallengeResponse(
        val category: String,
        val message: String? = null,
        val metadata: TanChallengeResponseMetadata,
)
