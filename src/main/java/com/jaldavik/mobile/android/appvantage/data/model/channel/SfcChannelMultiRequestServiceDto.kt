/*
 * Transfer form of one requested service, plus the internal conversion from
 * ChannelMultiRequestService, which this module alone can call.
 */
package com.jaldavik.mobile.android.appvantage.data.model.channel

import com.google.gson.annotations.SerializedName
import sf.ChannelMultiRequestService

data class SfcChannelMultiRequestServiceDto(
    @SerializedName("service") val service: String,
    @SerializedName("blz") val blz: String,
    @SerializedName("comProtocolList") val comProtocolList: List<Int>
)

/**
 * The DTO is built from id, name and codes by position, so the order of these arguments decides
 * which field each one fills.
 */
internal fun ChannelMultiRequestService.toDto(): SfcChannelMultiRequestServiceDto =
    SfcChannelMultiRequestServiceDto(id, name, codes)
