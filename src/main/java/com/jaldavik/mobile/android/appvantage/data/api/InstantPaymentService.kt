package com.jaldavik.mobile.android.appvantage.data.api

import com.jaldavik.mobile.android.appvantage.data.model.AppvantageResponseDto
import com.jaldavik.mobile.android.appvantage.data.model.payload.AppvantagePayloadDto
import com.jaldavik.mobile.android.appvantage.data.model.tan.TanSubmissionRequestDto
import com.jaldavik.mobile.android.appvantage.data.model.transfer.instantpayment.InstantPaymentRequestDto
import com.jaldavik.mobile.android.appvantage.data.model.transfer.instantpayment.InstantPaymentResponseDto
import com.jaldavik.mobile.android.appvantage.data.model.transfer.instantpayment.InstantPaymentStatusResponseDto
import com.jaldavik.mobile.android.appvantage.data.protocol.ProtocolDtoObfuscator

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Instant payment ("Echtzeitueberweisung") endpoints and their TAN sub-mechanism.
 *
 * - `service/instantPayment/v1/send/v1`    — submission with the full form body
 * - `service/instantPayment/v1/sendTan/v1` — TAN submission
 * - `service/instantPayment/v1/status/v1`  — current outcome
 */
interface InstantPaymentService {

    /**
     * Submit an instant payment with its full form body.
     */
    @POST("service/instantPayment/v1/send/v1")
    @Headers("Content-Type: application/apl.universal.ui.v1+json")
    @ProtocolName("Transfer: Instant Payment")
    suspend fun send(
        @Body body: AppvantagePayloadDto<InstantPaymentRequestDto>,
    ): Response<AppvantageResponseDto<InstantPaymentResponseDto>>

    /**
     * Submit the TAN for an outstanding instant-payment challenge. The request is masked by
     * [sendTanObfuscator].
     */
    @POST("service/instantPayment/v1/sendTan/v1")
    @ProtocolName("Transfer: Instant Payment Tan")
    @ObfuscateRequest
    suspend fun sendTan(
        @Body body: AppvantagePayloadDto<TanSubmissionRequestDto>,
    ): ResponseBody

    /**
     * Query the outcome of a submitted instant payment, identified by its `orderId`.
     */
    @GET("service/instantPayment/v1/status/v1")
    @Headers("Accept: application/apl.universal.ui.v1+json")
    @ProtocolName("Transfer: Instant Payment Status")
    suspend fun status(
        @Query("accountKey") accountKey: String,
        @Query("orderId") orderId: String,
        @Query("tanMethodId") tanMethodId: Int,
        @Query("tanMediumName") tanMediumName: String,
        @Query("foreignInstituteLoginName1") foreignInstituteLoginName1: String?,
        @Query("foreignInstituteLoginName2") foreignInstituteLoginName2: String?,
        @Query("foreignInstituteLoginName3") foreignInstituteLoginName3: String?,
        @Query("foreignInstitutePin") foreignInstitutePin: String?,
    ): Response<AppvantageResponseDto<InstantPaymentStatusResponseDto>>

    companion object {
        /**
         * Only `tan` is replaced — other payload values are kept.
         */
        val sendTanObfuscator = object : ProtocolDtoObfuscator<AppvantagePayloadDto<TanSubmissionRequestDto>, Any> {
            // Returns a new envelope instead of editing `dto`, so the outgoing request keeps the
            // real TAN. For example, "123456" becomes "***" in the recorded copy. Only
            // `payload` is carried into the copy.
            override fun obfuscateRequest(
                dto: AppvantagePayloadDto<TanSubmissionRequestDto>,
            ): AppvantagePayloadDto<TanSubmissionRequestDto> = AppvantagePayloadDto(
                payload = dto.payload.copy(tan = "***"),
            )
        }
    }
}
