/*
 * Declares two POSTs to the same endpoint that extend a strong customer authentication expiry
 * date, plus a builder for a masked TAN body. The first sends an empty MkaPayloadDto<Unit> and the
 * second a TAN submission. Only the body type and the X-Protocol-Name header set the two requests
 * apart.
 */
package com.jaldavik.mobile.android.mka.data.api

import com.jaldavik.mobile.android.mka.coredata.model.MkaResponseDto
import com.jaldavik.mobile.android.mka.coredata.model.payload.MkaPayloadDto
import com.jaldavik.mobile.android.mka.coredata.model.tan.TanSubmissionRequestDto
import com.jaldavik.mobile.android.mka.coredata.protocol.ProtocolDtoObfuscator
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface ScaService {

    @Headers(
        "Content-Type: application/apl.universal.ui.v1+json",
        "Accept: application/apl.universal.ui.v1+json",
        "X-Protocol-Name: SCA: Erneuern"
    )
    @POST(value = "service/strongCustomerAuthentication/v1/extendExpirationDate/v1")
    suspend fun extendExpirationDate(@Body body: MkaPayloadDto<Unit>): Response<MkaResponseDto<Unit>>

    @Headers(
        "Content-Type: application/apl.universal.ui.v1+json",
        "Accept: application/apl.universal.ui.v1+json",
        "X-Protocol-Name: SCA: Erneuern Tan",
    )
    /**
     * Uses the same path as extendExpirationDate, so changing one path without the other moves the
     * two steps onto different endpoints.
     */
    @POST(value = "service/strongCustomerAuthentication/v1/extendExpirationDate/v1")
    suspend fun extendExpirationDateTan(
        @Body body: MkaPayloadDto<TanSubmissionRequestDto>
    ): Response<MkaResponseDto<Unit>>

    companion object {
        @Suppress("ObjectPropertyName", "ktlint:standard:property-naming")
        val extendExpirationDateTanObfuscator: ProtocolDtoObfuscator<MkaPayloadDto<TanSubmissionRequestDto>, Any> =
            object : ProtocolDtoObfuscator<MkaPayloadDto<TanSubmissionRequestDto>, Any> {
                // Copies only the payload, with tan replaced by "***"; a null payload stays null.
                override fun obfuscateRequest(dto: MkaPayloadDto<TanSubmissionRequestDto>) = MkaPayloadDto(
                    payload = dto.payload?.copy(tan = "***")
                )
            }
    }
}
