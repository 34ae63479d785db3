/*
 * Declares a Retrofit GET to the session keep-alive endpoint and returns the raw response, whose
 * wrapper carries no payload.
 */
package com.jaldavik.mobile.android.mka.coredata.api

import com.jaldavik.mobile.android.mka.coredata.model.MkaResponseDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers

interface KeepAliveService {

    @Headers("X-Protocol-Name: keepAlive")
    @GET("fisession/keepAlive")
    suspend fun keepAlive()
        : Response<MkaResponseDto<Unit>>
}
