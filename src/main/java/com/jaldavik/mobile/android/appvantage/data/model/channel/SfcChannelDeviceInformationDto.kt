/*
 * Gson-keyed record of device details: screen height and width as Ints, plus manufacturer, OS
 * version and model as strings.
 */
package com.jaldavik.mobile.android.appvantage.data.model.channel

import com.google.gson.annotations.SerializedName

data class SfcChannelDeviceInformationDto(
    @SerializedName("screenHeight") val screenHeight: Int,
    @SerializedName("screenWidth") val screenWidth: Int,
    @SerializedName("manufacturer") val manufacturer: String,
    @SerializedName("osVersion") val osVersion: String,
    @SerializedName("model") val model: String
)
