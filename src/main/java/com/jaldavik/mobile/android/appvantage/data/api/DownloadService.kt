/*
 * Declares a GET for the icon list that sends the caller's eTag in If-None-Match, so the server
 * can reply 304 Not Modified. Retrofit counts 304 as unsuccessful, so body() is then null and the
 * caller keeps its cached list.
 */
package com.jaldavik.mobile.android.appvantage.data.api

import com.jaldavik.mobile.android.appvantage.data.model.AppvantageResponseDto
import com.jaldavik.mobile.android.appvantage.data.model.icon.IconDto

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers

interface DownloadService {
    @ProtocolName("Download: Icons abrufen")
    @GET("service/download/v1/iconList/v1")
    @Headers("Accept: application/apl.universal.ui.v1+json")
    suspend fun getIconList(@Header("If-None-Match") eTag: String)
        : Response<AppvantageResponseDto<List<IconDto>>>
}
