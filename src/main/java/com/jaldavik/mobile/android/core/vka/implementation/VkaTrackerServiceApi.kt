/*
 * Declares a suspending Retrofit POST that sends VkaRequestContent as the body and the blz value
 * in a header. It returns the raw Response.
 */
package com.jaldavik.mobile.android.core.vka.implementation

import com.jaldavik.mobile.android.core.vka.implementation.VkaTrackerServiceBuilder.Companion.APPLICATION_APL_V1_PLUS_JSON
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface VkaTrackerServiceApi {

    /**
     * Both headers use the media-type constant defined in VkaTrackerServiceBuilder.
     */
    @Headers(
        "Accept: $APPLICATION_APL_V1_PLUS_JSON",
        "Content-Type: $APPLICATION_APL_V1_PLUS_JSON"
    )
    @POST("service/kampagnenfeedback/v1/senden/v1")
    suspend fun createReaction(
        @Header("x-fi-unauthorized-blz") blz: String,
        @Body content: VkaRequestContent
    ): Response<String>

}
