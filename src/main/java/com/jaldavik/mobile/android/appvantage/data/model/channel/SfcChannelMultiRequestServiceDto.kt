package com.jaldavik.mobile.android.appvantage.data.model.channel

import com.google.gson.annotations.SerializedName

/**
 * Each service entry carries its own blz, separate from the request-level blz.
 */
data class SfcChannelMultiRequestServiceDto(
    @SerializedName("service") val service: String,
    @SerializedName("blz") val blz: String,
    @SerializedName("comProtocolList") val comProtocolList: List<Int>
)
