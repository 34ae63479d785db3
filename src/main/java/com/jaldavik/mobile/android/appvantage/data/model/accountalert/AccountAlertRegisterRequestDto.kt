/*
 * Describes the body of an alert registration request that Gson serializes, with JSON keys set by
 * each property's annotation.
 */
package com.jaldavik.mobile.android.appvantage.data.model.accountalert

import com.google.gson.annotations.SerializedName

/**
 * forceRegister is the only nullable property, so a null domain value passes through as null.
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
