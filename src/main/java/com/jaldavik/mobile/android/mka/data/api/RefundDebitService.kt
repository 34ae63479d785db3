/*
 * Declares the POST that asks for a debit to be returned, identified by order id, and a companion
 * builder that produces a masked copy of a TAN submission body. The call returns
 * Response<MkaResponseDto<Unit>>, so the caller reads success or failure from the wrapper and the
 * status rather than from a payload.
 */
package com.jaldavik.mobile.android.mka.data.api

import com.jaldavik.mobile.android.mka.coredata.model.MkaResponseDto
import com.jaldavik.mobile.android.mka.coredata.model.payload.MkaPayloadDto
import com.jaldavik.mobile.android.mka.coredata.model.tan.TanSubmissionRequestDto
import com.jaldavik.mobile.android.mka.coredata.protocol.ProtocolDtoObfuscator
import com.jaldavik.mobile.android.mka.data.model.turnover.TurnoverRefundDebitIdSendDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface RefundDebitService {

    @Headers(
        "Content-Type: application/apl.universal.ui.v1+json",
        "X-Protocol-Name: Umsatz: Lastschrift Rueckgabe",
    )
    @POST("service/turnover/v1/refundDebitWithOrderId/v1")
    suspend fun refundDebitWithOrderId(
        @Body request: MkaPayloadDto<TurnoverRefundDebitIdSendDto>
    ): Response<MkaResponseDto<Unit>>

    companion object {
        @Suppress("ObjectPropertyName", "ktlint:standard:property-naming")
        val refundDebitTanObfuscator: ProtocolDtoObfuscator<MkaPayloadDto<TanSubmissionRequestDto>, Any> =
            object : ProtocolDtoObfuscator<MkaPayloadDto<TanSubmissionRequestDto>, Any> {
                // Keeps only the payload, with tan set to "***"; when dto.payload is null, the
                // result's payload is null too.
                override fun obfuscateRequest(
                    dto: MkaPayloadDto<TanSubmissionRequestDto>
                ): MkaPayloadDto<TanSubmissionRequestDto> = MkaPayloadDto(payload = dto.payload?.copy(tan = "***"))
            }
    }
}
