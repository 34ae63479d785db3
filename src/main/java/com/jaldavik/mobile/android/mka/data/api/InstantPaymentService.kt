/*
 * Declares the instant payment calls: send posts the payment request, sendTan posts a TAN
 * submission and returns the raw body, and status queries an order for an account. send and status
 * return the full Response, so HTTP errors reach the caller as values. sendTan throws
 * HttpException on a non-2xx status instead. The companion's masker, named after sendTan, swaps
 * the TAN in its payload for a fixed mask.
 */
package com.jaldavik.mobile.android.mka.data.api

import com.jaldavik.mobile.android.mka.coredata.api.ObfuscateRequest
import com.jaldavik.mobile.android.mka.coredata.model.MkaResponseDto
import com.jaldavik.mobile.android.mka.coredata.model.payload.MkaPayloadDto
import com.jaldavik.mobile.android.mka.coredata.model.tan.TanSubmissionRequestDto
import com.jaldavik.mobile.android.mka.coredata.protocol.ProtocolDtoObfuscator
import com.jaldavik.mobile.android.mka.data.model.transfer.instantpayment.InstantPaymentRequestDto
import com.jaldavik.mobile.android.mka.data.model.transfer.instantpayment.InstantPaymentResponseDto
import com.jaldavik.mobile.android.mka.data.model.transfer.instantpayment.InstantPaymentStatusResponseDto
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface InstantPaymentService {

    companion object {
        // Replaces the TAN in the request payload with a mask.
        val sendTanObfuscator = object : ProtocolDtoObfuscator<MkaPayloadDto<TanSubmissionRequestDto>, Any> {
            // Copies the payload with only tan replaced and wraps it anew. The original dto is
            // left as it was, and a null payload stays null.
            override fun obfuscateRequest(dto: MkaPayloadDto<TanSubmissionRequestDto>): MkaPayloadDto<TanSubmissionRequestDto> {
                return MkaPayloadDto(dto.payload?.copy(tan = "***"))
            }
        }
    }

    @Headers(
        "Content-Type: application/apl.universal.ui.v1+json",
        "X-Protocol-Name: Transfer: Instant Payment",
    )
    @POST("service/instantPayment/v1/send/v1")
    suspend fun send(
        @Body
        body: MkaPayloadDto<InstantPaymentRequestDto>,
    ): Response<MkaResponseDto<InstantPaymentResponseDto>>

    @Headers(
        "X-Protocol-Name: Transfer: Instant Payment Tan",
    )
    @ObfuscateRequest
    @POST("service/instantPayment/v1/sendTan/v1")
    suspend fun sendTan(
        @Body
        body: MkaPayloadDto<TanSubmissionRequestDto>,
    ): ResponseBody

    /**
     * Only accountId and orderId are always sent. Retrofit drops each of the five nullable values
     * from the query when it is null. Unlike the turnover calls, none of them has a default, so
     * every caller must pass them all.
     */
    @Headers(
        "Accept: application/apl.universal.ui.v1+json",
        "X-Protocol-Name: Transfer: Instant Payment Status",
    )
    @GET("service/instantPayment/v1/status/v1")
    suspend fun status(
        @Query("accountId")
        accountId: String,
        @Query("orderId")
        orderId: String,
        @Query("tanMediumName")
        tanMediumName: String?,
        @Query("foreignInstituteLoginName1")
        foreignInstituteLoginName1: String?,
        @Query("foreignInstituteLoginName2")
        foreignInstituteLoginName2: String?,
        @Query("foreignInstituteLoginName3")
        foreignInstituteLoginName3: String?,
        @Query("foreignInstitutePin")
        foreignInstitutePin: String?,
    ): Response<MkaResponseDto<InstantPaymentStatusResponseDto>>
}
