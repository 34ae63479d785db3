/*
 * Declares a conditional GET of the icon list. The whole Response is returned so a caller can read
 * the status, such as 304 Not Modified, next to any body.
 */
package com.jaldavik.mobile.android.mka.data.api

import com.jaldavik.mobile.android.mka.coredata.model.MkaResponseDto
import com.jaldavik.mobile.android.mka.data.model.icon.IconDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers

interface DownloadService {
    /**
     * A null eTag makes Retrofit drop the If-None-Match header, so the list is fetched
     * unconditionally.
     */
    @Headers(
        "Accept: application/apl.universal.ui.v1+json",
        "X-Protocol-Name: Download: Icons abrufen",
        "X-Protocol-Omit-Body: ",
    )
    @GET("service/download/v1/iconList/v1")
    suspend fun getIconList(
        @Header("If-None-Match") eTag: String?,
    ): Response<MkaResponseDto<List<IconDto>>>
}
