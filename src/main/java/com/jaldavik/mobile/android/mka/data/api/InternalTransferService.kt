/*
 * Declares the Retrofit calls for internal transfers: one fetches the beneficiary accounts for a
 * source account, one posts a transfer, and one posts a TAN submission. Each call carries a fixed
 * X-Protocol-Name header. The first two return Response wrappers, so HTTP error codes come back as
 * values. sendTan returns a raw ResponseBody, which a Retrofit suspend call yields only for a
 * successful status and otherwise throws. The companion holds a builder that makes a masked copy
 * of the sendTan body.
 */
package com.jaldavik.mobile.android.mka.data.api

import com.jaldavik.mobile.android.mka.coredata.api.ObfuscateRequest
import com.jaldavik.mobile.android.mka.coredata.model.MkaResponseDto
import com.jaldavik.mobile.android.mka.coredata.model.payload.MkaPayloadDto
import com.jaldavik.mobile.android.mka.coredata.model.tan.TanSubmissionRequestDto
import com.jaldavik.mobile.android.mka.coredata.protocol.ProtocolDtoObfuscator
import com.jaldavik.mobile.android.mka.data.model.transfer.internaltransfer.BeneficiaryAccountsResponseDto
import com.jaldavik.mobile.android.mka.data.model.transfer.internaltransfer.InternalTransferRequestDto
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface InternalTransferService {
    @Headers(
        "Accept: application/apl.universal.ui.v1+json",
        "X-Protocol-Name: Transfer: Referenzkonten abrufen",
    )
    /**
     * The four foreign-institute arguments default to null, and Retrofit leaves null query values
     * out of the URL, so they are sent only when given. accountId and tanMediumName are always
     * sent.
     */
    @GET(value = "service/internalTransfer/v1/beneficiaryAccountList/v1")
    suspend fun requestBeneficiaryAccounts(
        @Query("accountId") accountId: String,
        @Query("foreignInstituteLoginName1") foreignInstituteLoginName1: String? = null,
        @Query("foreignInstituteLoginName2") foreignInstituteLoginName2: String? = null,
        @Query("foreignInstituteLoginName3") foreignInstituteLoginName3: String? = null,
        @Query("foreignInstitutePin") foreignInstitutePin: String? = null,
        @Query("tanMediumName") tanMediumName: String
    ): Response<MkaResponseDto<BeneficiaryAccountsResponseDto>>


    @Headers(
        "Content-Type: application/apl.universal.ui.v1+json",
        "X-Protocol-Name: Transfer: Uebertrag",
    )
    @POST(value = "service/internalTransfer/v1/send/v1")
    suspend fun transfer(@Body body: MkaPayloadDto<InternalTransferRequestDto>
    ): Response<MkaResponseDto<Unit>>

    @Headers(
        "X-Protocol-Name: Transfer: Uebertrag abschliessen",
    )
    @POST(value = "service/internalTransfer/v1/sendTan/v1")
    @ObfuscateRequest
    suspend fun sendTan(@Body request: MkaPayloadDto<TanSubmissionRequestDto>): ResponseBody

    companion object {
        @Suppress("ObjectPropertyName", "ktlint:standard:property-naming")
        val sendTanObfuscator: ProtocolDtoObfuscator<MkaPayloadDto<TanSubmissionRequestDto>, Any> =
            object : ProtocolDtoObfuscator<MkaPayloadDto<TanSubmissionRequestDto>, Any> {
                // Builds a new payload holding only a copy of the inner DTO with tan replaced by
                // "***"; a null payload stays null.
                override fun obfuscateRequest(dto: MkaPayloadDto<TanSubmissionRequestDto>) = MkaPayloadDto(
                    payload = dto.payload?.copy(tan = "***")
                )
            }
    }
}
