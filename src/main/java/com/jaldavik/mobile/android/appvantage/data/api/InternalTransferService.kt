package com.jaldavik.mobile.android.appvantage.data.api

import com.jaldavik.mobile.android.appvantage.data.model.AppvantageResponseDto
import com.jaldavik.mobile.android.appvantage.data.model.payload.AppvantagePayloadDto
import com.jaldavik.mobile.android.appvantage.data.model.tan.TanSubmissionRequestDto
import com.jaldavik.mobile.android.appvantage.data.model.transfer.internaltransfer.BeneficiaryAccountsResponseDto
import com.jaldavik.mobile.android.appvantage.data.model.transfer.internaltransfer.InternalTransferRequestDto
import com.jaldavik.mobile.android.appvantage.data.protocol.ProtocolDtoObfuscator

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Own-accounts transfer ("Übertrag") endpoints.
 *
 * Reference-account lookup, the transfer submission and its TAN step.
 */
interface InternalTransferService {

    /**
     * Fetch the list of reference accounts a transfer can target.
     *
     * Endpoint: `service/internalTransfer/v1/beneficiaryAccountList/v1`.
     */
    @GET("service/internalTransfer/v1/beneficiaryAccountList/v1")
    @Headers("Accept: application/apl.universal.ui.v1+json")
    @ProtocolName("Transfer: Referenzkonten abrufen")
    suspend fun requestBeneficiaryAccounts(
        @Query("accountKey") accountKey: String,
        @Query("foreignInstituteObvId") foreignInstituteObvId: String? = null,
        @Query("foreignInstituteLoginName1") foreignInstituteLoginName1: String? = null,
        @Query("foreignInstituteLoginName2") foreignInstituteLoginName2: String? = null,
        @Query("foreignInstituteLoginName3") foreignInstituteLoginName3: String? = null,
        @Query("foreignInstitutePin") foreignInstitutePin: String? = null,
        @Query("tanMethodId") tanMethodId: Int,
        @Query("tanMediumName") tanMediumName: String? = null,
    ): Response<AppvantageResponseDto<BeneficiaryAccountsResponseDto>>

    /**
     * Submit an own-accounts transfer. The response envelope carries no typed payload.
     *
     * The Content-Type defaults to the Universal UI media type.
     */
    @POST("service/internalTransfer/v1/send/v1")
    @ProtocolName("Transfer: Übertrag")
    suspend fun transfer(
        @Body request: AppvantagePayloadDto<InternalTransferRequestDto>,
        @Header("Content-Type") contentType: String = "application/apl.universal.ui.v1+json",
    ): Response<AppvantageResponseDto<Unit>>

    /**
     * TAN step that completes a transfer. The request is masked by [finalizeObfuscator].
     */
    @POST("service/internalTransfer/v1/sendTan/v1")
    @ProtocolName("Transfer: Übertrag abschließen")
    @ObfuscateRequest
    suspend fun finalize(
        @Body request: AppvantagePayloadDto<TanSubmissionRequestDto>,
    ): ResponseBody

    companion object {
        /**
         * Only `tan` is replaced — other payload values are kept.
         */
        val finalizeObfuscator = object : ProtocolDtoObfuscator<AppvantagePayloadDto<TanSubmissionRequestDto>, Any> {
            // Builds a separate envelope, leaving the request that is sent with its real TAN. For
            // example, "123456" is recorded as "***", and a missing payload stays null instead of
            // throwing. Nothing but `payload` is passed to the new envelope.
            override fun obfuscateRequest(
                dto: AppvantagePayloadDto<TanSubmissionRequestDto>,
            ): AppvantagePayloadDto<TanSubmissionRequestDto> = AppvantagePayloadDto(
                payload = dto.payload?.copy(tan = "***"),
            )
        }
    }
}
