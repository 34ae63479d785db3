/*
 * Gson-mapped parameter object that the silent-login request nests under its params JSON key.
 */
package com.jaldavik.mobile.android.appvantage.data.model.silentlogin

import com.google.gson.annotations.SerializedName

data class SilentLoginParamsDto(
    @SerializedName("legitimationsId") val legitimationsId: String,
    @SerializedName("pin") val pin: String,
    @SerializedName("url") val url: String
)
