package com.jaldavik.mobile.android.appvantage.data.api

import com.jaldavik.mobile.android.appvantage.data.model.AppvantageResponseDto
import com.jaldavik.mobile.android.appvantage.data.model.payload.AppvantagePayloadDto
import com.jaldavik.mobile.android.appvantage.data.model.tan.TanSubmissionRequestDto
import com.jaldavik.mobile.android.appvantage.data.model.transfer.IbanValidationResponseDto
import com.jaldavik.mobile.android.appvantage.data.model.transfer.TransferRequestDto
import com.jaldavik.mobile.android.appvantage.data.protocol.ProtocolDtoObfuscator

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit service for Appvantage bank-transfer endpoints.
 */
interface TransferService {

    /**
     * The IBAN is sent as a query parameter, which Retrofit URL-encodes; the answer decodes to
     * IbanValidationResponseDto.
     */
    @GET("service/bankTransfer/v1/validateIban/v1")
    @Headers("Accept: application/apl.universal.ui.v1+json")
    @ProtocolName("Transfer: Iban Validierung")
    suspend fun validateIban(
        @Query("iban") iban: String,
    ): Response<AppvantageResponseDto<IbanValidationResponseDto>>

    @POST("service/bankTransfer/v1/send/v1")
    @Headers("Content-Type: application/apl.universal.ui.v1+json")
    @ProtocolName("Transfer: Überweisung")
    suspend fun transfer(
        @Body request: AppvantagePayloadDto<TransferRequestDto>,
    ): Response<AppvantageResponseDto<Unit>>

    @POST("service/bankTransfer/v1/sendTan/v1")
    @Headers("Content-Type: application/apl.universal.ui.v1+json")
    @ProtocolName("Transfer: Überweisung abschließen")
    @ObfuscateRequest
    suspend fun finalize(
        @Body request: AppvantagePayloadDto<TanSubmissionRequestDto>,
    ): ResponseBody?

    companion object {
        // Masks the TAN in the request payload.
        val finalizeObfuscator: ProtocolDtoObfuscator<AppvantagePayloadDto<TanSubmissionRequestDto>, Any> =
            object : ProtocolDtoObfuscator<AppvantagePayloadDto<TanSubmissionRequestDto>, Any> {
                // This works on a copy, so the request actually sent keeps its TAN.
                override fun obfuscateRequest(dto: AppvantagePayloadDto<TanSubmissionRequestDto>): AppvantagePayloadDto<TanSubmissionRequestDto> =
                    AppvantagePayloadDto(
                        payload = dto.payload.copy(tan = "***"),
                    )
            }
    }
}
