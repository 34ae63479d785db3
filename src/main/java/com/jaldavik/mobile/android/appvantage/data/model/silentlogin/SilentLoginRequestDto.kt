/*
 * Gson-mapped top-level silent-login request body, with the parameters object nested as a JSON
 * child object.
 */
package com.jaldavik.mobile.android.appvantage.data.model.silentlogin

import com.google.gson.annotations.SerializedName

data class SilentLoginRequestDto(
    @SerializedName("apiVersion") val apiVersion: String,
    @SerializedName("applicationId") val applicationId: String,
    @SerializedName("blz") val blz: String,
    @SerializedName("timestamp") val timestamp: String,
    @SerializedName("service") val service: String,
    @SerializedName("params") val params: SilentLoginParamsDto
)
