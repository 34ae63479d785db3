/*
 * Fetches a configuration result whose URL is built entirely from path segments.
 */
package com.jaldavik.mobile.android.appvantage.data.api

import com.jaldavik.mobile.android.appvantage.data.model.sfm.SfmAppvantageEnabledResponseDto

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface SfmAppvantageEnabledService {

    /**
     * Retrofit URL-encodes each of the five path values, so a value containing a slash is escaped
     * instead of adding a segment; the template, not the parameter order, fixes their order.
     */
    @GET("{protocolVersion}/appvantage/{productId}/{platformId}/{build}/{blz}")
    suspend fun getAppvantageConfiguration(
        @Path("protocolVersion") protocolVersion: String,
        @Path("productId") productId: String,
        @Path("platformId") platformId: String,
        @Path("build") build: String,
        @Path("blz") blz: String,
    ): Response<SfmAppvantageEnabledResponseDto>
}
