/*
 * Declares one suspend POST that sends an SfcChannelMultiRequestDto to service/multi/ and returns
 * the Response, so callers read the status and body of the combined reply themselves.
 */
package com.jaldavik.mobile.android.appvantage.data.api

import com.jaldavik.mobile.android.appvantage.data.model.channel.SfcChannelMultiRequestDto
import com.jaldavik.mobile.android.appvantage.data.model.channel.SfcChannelMultiResponseDto

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit service for SFC multi requests.
 */
internal interface SfcService {

    @POST("service/multi/")
    @ProtocolName("SFC Request")
    suspend fun multiRequestAsync(
        @Body body: SfcChannelMultiRequestDto,
    ): Response<SfcChannelMultiResponseDto>
}
