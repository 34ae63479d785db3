package com.jaldavik.mobile.android.mka.data.api

import com.jaldavik.mobile.android.mka.coredata.api.ObfuscateRequest
import com.jaldavik.mobile.android.mka.coredata.model.MkaResponseDto
import com.jaldavik.mobile.android.mka.coredata.model.payload.MkaPayloadDto
import com.jaldavik.mobile.android.mka.coredata.model.tan.TanSubmissionRequestDto
import com.jaldavik.mobile.android.mka.coredata.protocol.ProtocolDtoObfuscator
import com.jaldavik.mobile.android.mka.data.model.transfer.IbanValidationResponseDto
import com.jaldavik.mobile.android.mka.data.model.transfer.TransferRequestDto
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface TransferService {

    @Headers(
        "Accept: application/apl.universal.ui.v1+json",
        "X-Protocol-Name: Transfer: Iban Validierung",
    )
    /**
     * The IBAN goes into the query string exactly as given, and Retrofit URL-encodes it.
     */
    @GET("service/bankTransfer/v1/validateIban/v1")
    suspend fun validateIban(
        @Query("iban") iban: String
    ): Response<MkaResponseDto<IbanValidationResponseDto>>

    @Headers(
        "Content-Type: application/apl.universal.ui.v1+json",
        "X-Protocol-Name: Transfer: Ueberweisung",
    )
    @POST("service/bankTransfer/v1/send/v1")
    suspend fun transfer(
        @Body request: MkaPayloadDto<TransferRequestDto>
    ): Response<MkaResponseDto<Unit>>

    @ObfuscateRequest
    @Headers(
        "Content-Type: application/apl.universal.ui.v1+json",
        "X-Protocol-Name: Transfer: Ueberweisung abschliessen",
    )
    /**
     * It takes the same TanSubmissionRequestDto body as the standing-order and TAN-method TAN
     * calls, under the bankTransfer path.
     */
    @POST("service/bankTransfer/v1/sendTan/v1")
    suspend fun finalize(
        @Body request: MkaPayloadDto<TanSubmissionRequestDto>
    ): ResponseBody

    companion object {

        /**
         * Wraps a data-class copy of the payload with tan set to "***". The caller's DTO keeps the
         * real TAN, and a null payload stays null.
         */
        val finalizeObfuscator: ProtocolDtoObfuscator<MkaPayloadDto<TanSubmissionRequestDto>, Any> =
            object : ProtocolDtoObfuscator<MkaPayloadDto<TanSubmissionRequestDto>, Any> {
                override fun obfuscateRequest(
                    dto: MkaPayloadDto<TanSubmissionRequestDto>,
                ): MkaPayloadDto<TanSubmissionRequestDto> =
                    MkaPayloadDto(dto.payload?.copy(tan = "***"))
            }
    }
}
