/*
 * Declares the Retrofit call that creates a P2P payment. Each call sends two dynamic headers, the
 * access token and an idempotency key, along with the wrapped request body. The caller supplies
 * both header values, and this interface neither generates nor stores them. The raw Response comes
 * back for the caller to inspect.
 */
package com.jaldavik.mobile.android.epi.data.service.payment

import com.jaldavik.mobile.android.epi.data.model.payment.CreateP2PPaymentsRequestDto
import com.jaldavik.mobile.android.epi.data.model.payment.CreateP2PPaymentsResponseDto
import com.jaldavik.mobile.android.mka.coredata.model.MkaResponseDto
import com.jaldavik.mobile.android.mka.coredata.model.payload.MkaPayloadDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * EPI - Create P2P Payments
 *
 * This service is used to create a P2P payment.
 */
internal interface CreateP2PPaymentsService {
    @Headers(
        "Accept: application/apl.universal.ui.v1+json",
        "Content-Type: application/apl.universal.ui.v1+json",
        "X-Protocol-Name: EPI: Create P2P payment"
    )
    @POST("service/p2p-payments/v1/createP2PPayment/v1")
    suspend fun createP2PPayment(
        @Header("x-epi-access-token") accessToken: String,
        @Header("x-epi-idempotency-key") idempotencyKey: String,
        @Body request: MkaPayloadDto<CreateP2PPaymentsRequestDto>
    ): Response<MkaResponseDto<CreateP2PPaymentsResponseDto>>
}
