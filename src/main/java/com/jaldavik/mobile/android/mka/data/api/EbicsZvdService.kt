/*
 * Declares a single GET without parameters that fetches an EbicsZvdDto. It returns the full
 * Response, so an HTTP error status reaches the caller as a value rather than an exception.
 */
package com.jaldavik.mobile.android.mka.data.api

import com.jaldavik.mobile.android.mka.coredata.model.MkaResponseDto
import com.jaldavik.mobile.android.mka.data.model.zvd.EbicsZvdDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers

interface EbicsZvdService {
    @Headers(
        "Accept: application/apl.universal.ui.v1+json",
        "Content-Type: application/apl.universal.ui.v1+json",
    )
    @GET("service/ebics/v1/zvd/v1")
    suspend fun ebicsZvd(): Response<MkaResponseDto<EbicsZvdDto>>
}
