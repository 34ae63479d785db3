/*
 * Gson body asking for a TAN challenge; orderReference goes out under the JSON key orderId.
 */
package com.jaldavik.mobile.android.mka.coredata.model.login.pushtan2

import com.google.gson.annotations.SerializedName

data class TanChallengeRequestDto(
    @SerializedName("orderId")
    val orderReference: String,

    @SerializedName("tanMethod")
    val tanMethod: String,
)
