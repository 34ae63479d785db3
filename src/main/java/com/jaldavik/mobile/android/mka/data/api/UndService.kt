package com.jaldavik.mobile.android.mka.data.api

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Document downloads of the UND service; the url is the document's full address.
 */
interface UndService {
    @Headers(
        "X-Protocol-Name: UND Download",
        "X-Protocol-Omit-Body: ",
    )
    @Streaming
    @GET
    suspend fun download(@Url url: String): Response<ResponseBody>
}
