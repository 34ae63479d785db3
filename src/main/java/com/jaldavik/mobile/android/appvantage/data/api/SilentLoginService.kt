/*
 * Posts a SilentLoginSignatureDto with the blz as the IID query parameter and asks for HTML.
 */
package com.jaldavik.mobile.android.appvantage.data.api

import com.jaldavik.mobile.android.appvantage.data.model.silentlogin.SilentLoginSignatureDto

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit service for silent-login endpoints.
 */
interface SilentLoginService {

    /**
     * The result wraps the raw ResponseBody, so nothing is parsed; the caller reads the HTML and
     * status and must close the body.
     */
    @POST("_jcr_content.bin")
    @Headers("Accept: text/html")
    @ProtocolName("Silent Login")
    suspend fun doSilentLogin(
        @Query("IID") blz: String,
        @Body signature: SilentLoginSignatureDto,
    ): Response<ResponseBody?>
}
