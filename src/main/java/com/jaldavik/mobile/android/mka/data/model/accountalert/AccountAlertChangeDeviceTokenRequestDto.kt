/*
 * Carries a device-token change request for account alerts, with Gson writing each property under
 * the JSON key named in its annotation.
 */
package com.jaldavik.mobile.android.mka.data.model.accountalert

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
