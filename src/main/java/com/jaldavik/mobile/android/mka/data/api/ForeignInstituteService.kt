/*
 * Declares the Retrofit calls for foreign institutes: searching banks, fetching login rules by
 * bank code or account, listing accounts, submitting TANs, checking an order and updating consent.
 * Calls taking a TAN post a TanSubmissionRequestDto body. All of them except updateConsentTan
 * return a raw ResponseBody, which Retrofit yields only on a 2xx status and otherwise throws as
 * HttpException. The companion holds masking objects whose names pair with getAccountsTan,
 * getAvailableAccountsTan and getAccounts.
 */
package com.jaldavik.mobile.android.mka.data.api

import com.google.gson.JsonObject
import com.jaldavik.mobile.android.mka.coredata.api.ObfuscateRequest
import com.jaldavik.mobile.android.mka.coredata.model.MkaResponseDto
import com.jaldavik.mobile.android.mka.coredata.model.payload.MkaPayloadDto
import com.jaldavik.mobile.android.mka.coredata.model.tan.TanSubmissionRequestDto
import com.jaldavik.mobile.android.mka.coredata.protocol.ProtocolDtoObfuscator
import com.jaldavik.mobile.android.mka.data.model.account.AccountDto
import com.jaldavik.mobile.android.mka.data.model.foreigninstitute.CheckOrderRequestDto
import com.jaldavik.mobile.android.mka.data.model.foreigninstitute.ForeignInstituteCheckOrderResultDto
import com.jaldavik.mobile.android.mka.data.model.foreigninstitute.UpdateConsentRequestDto
import com.jaldavik.mobile.android.mka.data.model.foreigninstitutelinkage.AvailableAccountDto
import com.jaldavik.mobile.android.mka.data.model.foreigninstitutelinkage.LoginDataDefinitionsDto
import com.jaldavik.mobile.android.mka.data.model.foreigninstitutelinkage.SearchDetailsDto
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface ForeignInstituteService {
    /**
     * Fetches login rules by bank code. checkAccount below returns the same
     * LoginDataDefinitionsDto shape keyed by an account id instead.
     */
    @Headers(
        "X-Protocol-Name: Fremdbank: Bankspezifische Benutzeranmeldung-Regeln abrufen",
    )
    @GET("service/foreignInstitute/v1/check/v1")
    suspend fun check(
        @Query("bankCode")
        bankCode: String,
    ): Response<MkaResponseDto<LoginDataDefinitionsDto>>

    @Headers(
        "X-Protocol-Name: Fremdbank: Kontospezifische Benutzeranmeldung-Regeln abrufen",
    )
    @GET("service/foreignInstitute/v1/checkAccount/v1")
    suspend fun checkAccount(
        @Query("accountId")
        accountId: String,
    ): Response<MkaResponseDto<LoginDataDefinitionsDto>>

    /**
     * Posts a CheckOrderRequestDto under the Content-Type set here. The result comes back in the
     * full Response, so a non-2xx status does not throw.
     */
    @Headers(
        "Content-Type: application/apl.universal.ui.v1+json",
        "X-Protocol-Name: Fremdbank: Push TAN 2 Statusabfrage",
    )
    @POST("service/foreignInstitute/v1/checkOrder/v1")
    suspend fun checkOrder(
        @Body
        request: MkaPayloadDto<CheckOrderRequestDto>,
    ): Response<MkaResponseDto<ForeignInstituteCheckOrderResultDto>>

    @Headers(
        "X-Protocol-Name: Fremdbank: Kontoliste",
    )
    /**
     * Only foreignInstituteObvId is always sent; a null parameter is dropped from the query. An
     * empty string goes out as an empty value rather than being dropped.
     */
    @GET("service/foreignInstitute/v1/accountList/v1")
    suspend fun getAccounts(
        @Query("foreignInstituteObvId")
        foreignInstituteObvId: String,
        @Query("foreignInstituteLoginName1")
        foreignInstituteLoginName1: String?,
        @Query("foreignInstituteLoginName2")
        foreignInstituteLoginName2: String?,
        @Query("foreignInstituteLoginName3")
        foreignInstituteLoginName3: String?,
        @Query("foreignInstitutePin")
        foreignInstitutePin: String?,
        @Query("tanMediumName")
        tanMediumName: String?,
    ): Response<MkaResponseDto<List<AccountDto>>>

    /**
     * The TAN goes in a POST body rather than the query. The caller parses the raw ResponseBody
     * itself.
     */
    @Headers(
        "X-Protocol-Name: Fremdbank: Kontoliste Tan",
    )
    @ObfuscateRequest
    @POST("service/foreignInstitute/v1/accountListTan/v1")
    suspend fun getAccountsTan(
        @Body
        request: MkaPayloadDto<TanSubmissionRequestDto>,
    ): ResponseBody

    /**
     * Keyed by bank code rather than the foreignInstituteObvId that getAccounts takes. Elements
     * come back as AvailableAccountDto, not AccountDto.
     */
    @Headers(
        "X-Protocol-Name: Fremdbank: Verfuegbare Konten abrufen (ohne TAN)",
    )
    /**
     * A null tanMethodId, tanMediumName or second/third login name is omitted from the query.
     * All other parameters are always sent.
     */
    @GET("service/foreignInstitute/v1/availableAccounts/v1")
    suspend fun getAvailableAccounts(
        @Query("tanMethodId")
        tanMethodId: Int?,
        @Query("tanMediumName")
        tanMediumName: String?,
        @Query("foreignInstituteBankCode")
        foreignInstituteBankCode: String,
        @Query("foreignInstituteLoginName1")
        foreignInstituteLoginName1: String,
        @Query("foreignInstituteLoginName2")
        foreignInstituteLoginName2: String?,
        @Query("foreignInstituteLoginName3")
        foreignInstituteLoginName3: String?,
        @Query("foreignInstitutePin")
        foreignInstitutePin: String,
    ): Response<MkaResponseDto<List<AvailableAccountDto>>>

    /**
     * Same shape as getAccountsTan: a TAN body in, a raw ResponseBody out.
     */
    @Headers(
        "X-Protocol-Name: Fremdbank: Verfuegbare Konten abrufen TAN einreichen",
    )
    @ObfuscateRequest
    @POST("service/foreignInstitute/v1/availableAccountsTan/v1")
    suspend fun getAvailableAccountsTan(
        @Body
        request: MkaPayloadDto<TanSubmissionRequestDto>,
    ): ResponseBody

    /**
     * Retrofit URL-encodes searchtext, so the caller need not escape spaces or special characters.
     */
    @Headers(
        "X-Protocol-Name: Fremdbank: Bank suchen",
    )
    @GET("service/foreignInstitute/v1/list/v1")
    suspend fun search(
        @Query("searchtext")
        searchtext: String,
    ): Response<MkaResponseDto<List<SearchDetailsDto>>>

    /**
     * Uses PUT with a JSON body and returns the data as an untyped JsonObject, whose fields the
     * caller reads by name.
     */
    @Headers(
        "Accept: application/apl.universal.ui.v1+json",
        "Content-Type: application/apl.universal.ui.v1+json",
        "X-Protocol-Name: Fremdbank: Consent aktualisieren",
    )
    @PUT("service/foreignInstitute/v1/updateConsent/v1")
    suspend fun updateConsent(
        @Body request: MkaPayloadDto<UpdateConsentRequestDto>,
    ): Response<MkaResponseDto<JsonObject>>

    /**
     * Unlike the other TAN calls here, it returns the full Response with a JsonObject, so an HTTP
     * error status arrives as a value.
     */
    @Headers(
        "Accept: application/apl.universal.ui.v1+json",
        "Content-Type: application/apl.universal.ui.v1+json",
        "X-Protocol-Name: Fremdbank: Consent aktualisieren Tan",
    )
    @POST("service/foreignInstitute/v1/updateConsentTan/v1")
    suspend fun updateConsentTan(
        @Body
        request: MkaPayloadDto<TanSubmissionRequestDto>,
    ): Response<MkaResponseDto<JsonObject>>

    companion object {
        // Replaces the TAN in the request payload with a mask.
        val TAN_OBFUSCATOR = object : ProtocolDtoObfuscator<MkaPayloadDto<TanSubmissionRequestDto>, Any> {
            // Wraps a copy of the payload with tan set to a fixed mask in a new MkaPayloadDto. The
            // incoming dto keeps its TAN, and a null payload stays null.
            override fun obfuscateRequest(dto: MkaPayloadDto<TanSubmissionRequestDto>): MkaPayloadDto<TanSubmissionRequestDto> {
                return MkaPayloadDto(dto.payload?.copy(tan = "***"))
            }
        }
        // Both names point at the same instance, so changing the mask changes it for both TAN
        // calls.
        val getAccountsTanObfuscator = TAN_OBFUSCATOR
        val getAvailableAccountsTanObfuscator = TAN_OBFUSCATOR

        // Masks the matching account number of credit card accounts in the response.
        val getAccountsObfuscator = object : ProtocolDtoObfuscator<Any, MkaResponseDto<List<AccountDto>>> {
            // Each account is copied with only matchingAccountNumber replaced by what
            // ContractService returns for its type and number. Messages pass through unchanged,
            // and an empty list maps to an empty list.
            override fun obfuscateResponse(dto: MkaResponseDto<List<AccountDto>>): MkaResponseDto<List<AccountDto>> {
                return MkaResponseDto(dto.data.map { accountDto ->
                    accountDto.copy(matchingAccountNumber = ContractService.obfuscateCreditCardMatchingAccountNumber(accountDto.accountType, accountDto.matchingAccountNumber))
                }, dto.messages)
            }
        }
    }
}
