/*
 * Posts an SfmRequestDto to a path chosen per call and returns the raw Response.
 */
package com.jaldavik.mobile.android.appvantage.data.api

import com.jaldavik.mobile.android.appvantage.data.model.sfm.SfmRequestDto
import com.jaldavik.mobile.android.appvantage.data.model.sfm.SfmResponseDto

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface SfmService {

    /**
     * Both path segments come from the caller, so this one method serves every protocolVersion and
     * appTag.
     */
    @POST("{protocolVersion}/{appTag}")
    @ProtocolName("SFM Request")
    suspend fun get(
        @Path("protocolVersion") protocolVersion: String,
        @Path("appTag") appTag: String,
        @Body sfmRequest: SfmRequestDto,
    ): Response<SfmResponseDto>
}
