/*
 * Gson body that sends the order reference under the JSON key orderId.
 */
package com.jaldavik.mobile.android.appvantage.data.model.login.decoupled

import com.google.gson.annotations.SerializedName

data class TanChallengeRequestDto(
    @SerializedName("orderId")
    val orderReference: String
)
