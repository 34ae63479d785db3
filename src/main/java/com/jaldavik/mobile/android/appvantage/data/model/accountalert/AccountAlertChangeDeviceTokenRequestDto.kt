/*
 * Describes the body of a device token change request; Gson writes each of its four properties
 * under the JSON key named in its annotation.
 */
package com.jaldavik.mobile.android.appvantage.data.model.accountalert

import com.google.gson.annotations.SerializedName

data class AccountAlertChangeDeviceTokenRequestDto(
    @SerializedName("appId")
    val appId: String,
    @SerializedName("deviceId")
    val deviceId: String,
    @SerializedName("deviceToken")
    val deviceToken: String,
    @SerializedName("publicKey")
    val publicKey: String
)
