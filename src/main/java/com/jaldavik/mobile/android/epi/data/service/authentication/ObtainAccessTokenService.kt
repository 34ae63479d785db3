/*
 * Declares the Retrofit contract for the access-token call. Retrofit builds the implementation,
 * serializes the wrapped request body and returns the raw Response, so an HTTP error status
 * reaches the caller as an unsuccessful Response rather than as an exception.
 */
package com.jaldavik.mobile.android.epi.data.service.authentication

import com.jaldavik.mobile.android.epi.data.model.authentication.ObtainAccessTokenRequestDto
import com.jaldavik.mobile.android.epi.data.model.authentication.ObtainAccessTokenResponseDto
import com.jaldavik.mobile.android.mka.coredata.model.MkaResponseDto
import com.jaldavik.mobile.android.mka.coredata.model.payload.MkaPayloadDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * EPI - Obtain Access Token
 */
internal interface ObtainAccessTokenService {
    /**
     * These headers are fixed for every call, and unlike the calls that take an x-epi-access-token
     * parameter, this one sends no token header.
     */
    @Headers(
        "Accept: application/apl.universal.ui.v1+json",
        "Content-Type: application/apl.universal.ui.v1+json",
        "X-Protocol-Name: EPI: Obtain access token"
    )
    @POST("service/authentication-consumer/v1/obtainAccessToken/v1")
    suspend fun obtainAccessToken(
        @Body request: MkaPayloadDto<ObtainAccessTokenRequestDto>
    ): Response<MkaResponseDto<ObtainAccessTokenResponseDto>>
}
