/*
 * Carries a device registration request for account alerts, with Gson writing each property under
 * the JSON key named in its annotation.
 */
package com.jaldavik.mobile.android.mka.data.model.accountalert

import com.google.gson.annotations.SerializedName

/**
 * Only forceRegister may be null; the five string fields are non-null in Kotlin.
 */
data class AccountAlertRegisterRequestDto(
        @SerializedName("appId")
        val appId: String,
        @SerializedName("deviceToken")
        val deviceToken: String,
        @SerializedName("osVersion")
        val osVersion: String,
        @SerializedName("deviceName")
        val deviceName: String,
        @SerializedName("publicKey")
        val publicKey: String,
        @SerializedName("forceRegister")
        val forceRegister: Boolean?
)
