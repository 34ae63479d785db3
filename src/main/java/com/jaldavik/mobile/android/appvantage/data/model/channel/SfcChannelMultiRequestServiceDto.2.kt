package com.jaldavik.mobile.android.appvantage.data.model.channel

import sf.ChannelMultiRequestService

/**
 * Copies id, name and codes unchanged into the request DTO.
 */
internal fun ChannelMultiRequestService.toDto(): SfcChannelMultiRequestServiceDto =
    SfcChannelMultiRequestServiceDto(id, name, codes)
