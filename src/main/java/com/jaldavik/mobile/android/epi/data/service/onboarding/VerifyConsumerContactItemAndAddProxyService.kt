/*
 * Declares the Retrofit call that posts a contact-item verification to the wallet path,
 * authenticated by a caller-supplied x-epi-access-token header. The result is the raw Response,
 * which leaves status and body handling to the caller.
 */
package com.jaldavik.mobile.android.epi.data.service.onboarding

import com.jaldavik.mobile.android.epi.data.model.onboarding.VerifyConsumerContactItemRequestDto
import com.jaldavik.mobile.android.epi.data.model.onboarding.VerifyConsumerContactItemResponseDto
import com.jaldavik.mobile.android.mka.coredata.model.MkaResponseDto
import com.jaldavik.mobile.android.mka.coredata.model.payload.MkaPayloadDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Verify Contact Item
 */
internal interface VerifyConsumerContactItemAndAddProxyService {
    /**
     * The protocol-name header is fixed here, and only the token varies per call.
     */
    @Headers(
        "Accept: application/apl.universal.ui.v1+json",
        "Content-Type: application/apl.universal.ui.v1+json",
        "X-Protocol-Name: EPI: Verify Contact Item"
    )
    /**
     * As a suspend function, the call must run inside a coroutine. Retrofit performs the request
     * without blocking the calling thread.
     */
    @POST("service/wallet/v1/verifyConsumerContactItemAndAddProxy/v1")
    suspend fun verifyConsumerContactItemAndAddProxyService(
        @Header("x-epi-access-token") accessToken: String,
        @Body request: MkaPayloadDto<VerifyConsumerContactItemRequestDto>
    ): Response<MkaResponseDto<VerifyConsumerContactItemResponseDto>>
}
