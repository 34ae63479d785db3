/*
 * Declares the Retrofit call that approves a P2P payment, sending the access token as a header and
 * the wrapped approval request as the body. Unlike the create call, it sends no idempotency key
 * header. The raw Response is returned without throwing on HTTP error statuses.
 */
package com.jaldavik.mobile.android.epi.data.service.payment

import com.jaldavik.mobile.android.epi.data.model.payment.ApproveP2PPaymentsRequestDto
import com.jaldavik.mobile.android.epi.data.model.payment.ApproveP2PPaymentsResponseDto
import com.jaldavik.mobile.android.mka.coredata.model.MkaResponseDto
import com.jaldavik.mobile.android.mka.coredata.model.payload.MkaPayloadDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * EPI - Approve P2P Payments
 *
 * This service is used to approve a P2P payment.
 */
internal interface ApproveP2PPaymentsService {
    @Headers(
        "Accept: application/apl.universal.ui.v1+json",
        "Content-Type: application/apl.universal.ui.v1+json",
        "X-Protocol-Name: EPI: Approve P2P payment"
    )
    /**
     * The path is relative, so it resolves against the Retrofit base URL.
     */
    @POST("service/p2p-payments/v1/approveP2PPayment/v1")
    suspend fun approveP2PPayment(
        @Header("x-epi-access-token") accessToken: String,
        @Body request: MkaPayloadDto<ApproveP2PPaymentsRequestDto>
    ): Response<MkaResponseDto<ApproveP2PPaymentsResponseDto>>
}
