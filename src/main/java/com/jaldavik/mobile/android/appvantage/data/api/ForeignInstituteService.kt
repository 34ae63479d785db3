/*
 * Declares the Retrofit calls for linking accounts at foreign institutes: searching banks,
 * fetching login rules per bank or per account, listing accounts, checking a push TAN order and
 * updating consent. Several calls come as a plain variant and a Tan variant. The plain GETs send
 * login fields as query parameters, while the Tan POSTs send a TanSubmissionRequestDto inside an
 * AppvantagePayloadDto. The companion defines one masker that replaces the TAN in such requests
 * and exposes it under the names of both account list Tan calls. It also borrows AccountService's
 * account list masker for getAccounts.
 */
package com.jaldavik.mobile.android.appvantage.data.api

import com.google.gson.JsonObject
import com.jaldavik.mobile.android.appvantage.data.model.AppvantageResponseDto
import com.jaldavik.mobile.android.appvantage.data.model.account.AccountDto
import com.jaldavik.mobile.android.appvantage.data.model.foreigninstitute.CheckOrderRequestDto
import com.jaldavik.mobile.android.appvantage.data.model.foreigninstitute.ForeignInstituteCheckOrderResultDto
import com.jaldavik.mobile.android.appvantage.data.model.foreigninstitute.UpdateConsentRequestDto
import com.jaldavik.mobile.android.appvantage.data.model.foreigninstitutelinkage.AvailableAccountDto
import com.jaldavik.mobile.android.appvantage.data.model.foreigninstitutelinkage.LoginDataDefinitionsDto
import com.jaldavik.mobile.android.appvantage.data.model.foreigninstitutelinkage.SearchDetailsDto
import com.jaldavik.mobile.android.appvantage.data.model.payload.AppvantagePayloadDto
import com.jaldavik.mobile.android.appvantage.data.model.tan.TanSubmissionRequestDto
import com.jaldavik.mobile.android.appvantage.data.protocol.ProtocolDtoObfuscator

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
     * The calls from search through getAvailableAccountsTan declare no Accept or Content-Type
     * header. Only checkOrder, updateConsent and updateConsentTan set the vendor media type.
     */
    @ProtocolName("Fremdbank: Bank suchen")
    @GET("service/foreignInstitute/v1/list/v1")
    suspend fun search(
        @Query("searchtext") searchtext: String
    ): Response<AppvantageResponseDto<List<SearchDetailsDto>>>

    /**
     * Both rule lookups return LoginDataDefinitionsDto. check looks the rules up by bank code,
     * while checkAccount uses an accountKey.
     */
    @ProtocolName("Fremdbank: Bankspezifische Benutzeranmeldung-Regeln abrufen")
    @GET("service/foreignInstitute/v1/check/v1")
    suspend fun check(
        @Query("bankCode") bankCode: String
    ): Response<AppvantageResponseDto<LoginDataDefinitionsDto>>

    @ProtocolName("Fremdbank: Kontospezifische Benutzeranmeldung-Regeln abrufen")
    @GET("service/foreignInstitute/v1/checkAccount/v1")
    suspend fun checkAccount(
        @Query("accountKey") accountKey: String
    ): Response<AppvantageResponseDto<LoginDataDefinitionsDto>>

    @ProtocolName("Fremdbank: Kontoliste")
    @GET("service/foreignInstitute/v1/accountList/v1")
    suspend fun getAccounts(
        @Query("foreignInstituteObvId") foreignInstituteObvId: String,
        @Query("foreignInstituteLoginName1") foreignInstituteLoginName1: String,
        @Query("foreignInstituteLoginName2") foreignInstituteLoginName2: String,
        @Query("foreignInstituteLoginName3") foreignInstituteLoginName3: String,
        @Query("foreignInstitutePin") foreignInstitutePin: String,
        @Query("tanMethodId") tanMethodId: Int?,
        @Query("tanMediumName") tanMediumName: String
    ): Response<AppvantageResponseDto<List<AccountDto>>>

    /**
     * Returns a bare ResponseBody rather than a Response. With a Retrofit suspend function, a
     * non-2xx status therefore throws HttpException, and on success the caller must parse the body
     * itself.
     */
    @ObfuscateRequest
    @ProtocolName("Fremdbank: Kontoliste Tan")
    @POST("service/foreignInstitute/v1/accountListTan/v1")
    suspend fun getAccountsTan(
        @Body request: AppvantagePayloadDto<TanSubmissionRequestDto>
    ): ResponseBody

    /**
     * Identifies the bank directly by foreignInstituteBankCode instead of a foreignInstituteObvId.
     * includingLogo and tanMethodId are left out of the URL when null.
     */
    @ProtocolName("Fremdbank: Verfügbare Konten abrufen (ohne TAN)")
    @GET("service/foreignInstitute/v1/availableAccounts/v1")
    suspend fun getAvailableAccounts(
            @Query("tanMethodId") tanMethodId: Int?,
            @Query("tanMediumName") tanMediumName: String,
            @Query("foreignInstituteBankCode") foreignInstituteBankCode: String,
            @Query("foreignInstituteLoginName1") foreignInstituteLoginName1: String,
            @Query("foreignInstituteLoginName2") foreignInstituteLoginName2: String,
            @Query("foreignInstituteLoginName3") foreignInstituteLoginName3: String,
            @Query("foreignInstitutePin") foreignInstitutePin: String,
            @Query("includingLogo") includingLogo: Boolean?
    ): Response<AppvantageResponseDto<List<AvailableAccountDto>>>

    /**
     * Has the same request shape and raw ResponseBody return as getAccountsTan, so a non-2xx
     * status throws in the same way.
     */
    @ObfuscateRequest
    @ProtocolName("Fremdbank: Verfügbare Konten abrufen TAN einreichen")
    @POST("service/foreignInstitute/v1/availableAccountsTan/v1")
    suspend fun getAvailableAccountsTan(
            @Body request: AppvantagePayloadDto<TanSubmissionRequestDto>
    ): ResponseBody

    /**
     * Returns the order state as a ForeignInstituteCheckOrderResultDto inside a Response, so an
     * error status arrives as a value rather than an exception.
     */
    @ProtocolName("Fremdbank: Push TAN 2 Statusabfrage")
    @POST("service/foreignInstitute/v1/checkOrder/v1")
    @Headers("Content-Type: application/apl.universal.ui.v1+json")
    suspend fun checkOrder(
        @Body request: AppvantagePayloadDto<CheckOrderRequestDto>
    ): Response<AppvantageResponseDto<ForeignInstituteCheckOrderResultDto>>

    /**
     * updateConsent uses PUT while its Tan counterpart uses POST. Both return an untyped Gson
     * JsonObject as data, so callers read its fields by name.
     */
    @ProtocolName("Fremdbank: Consent aktualisieren")
    @PUT("service/foreignInstitute/v1/updateConsent/v1")
    @Headers(
        "Accept: application/apl.universal.ui.v1+json",
        "Content-Type: application/apl.universal.ui.v1+json"
    )
    suspend fun updateConsent(
        @Body request: AppvantagePayloadDto<UpdateConsentRequestDto>
    ): Response<AppvantageResponseDto<JsonObject>>

    /**
     * Sends the same TanSubmissionRequestDto wrapper as getAccountsTan, but returns a typed
     * Response, so failures come back as status codes.
     */
    @ProtocolName("Fremdbank: Consent aktualisieren Tan")
    @POST("service/foreignInstitute/v1/updateConsentTan/v1")
    @Headers(
        "Accept: application/apl.universal.ui.v1+json",
        "Content-Type: application/apl.universal.ui.v1+json"
    )
    suspend fun updateConsentTan(
        @Body request: AppvantagePayloadDto<TanSubmissionRequestDto>
    ): Response<AppvantageResponseDto<JsonObject>>

    companion object {
        // Replaces the submitted TAN in the request with the obfuscation string.
        val TAN_OBFUSCATOR: ProtocolDtoObfuscator<AppvantagePayloadDto<TanSubmissionRequestDto>, Any> =
            object : ProtocolDtoObfuscator<AppvantagePayloadDto<TanSubmissionRequestDto>, Any> {
                // Copies the payload with only tan replaced, so the other fields stay readable,
                // and wraps it in a new AppvantagePayloadDto built from the payload alone. For
                // example, a request with tan 123456 becomes one with tan ***. A null payload
                // stays null through the safe call.
                override fun obfuscateRequest(
                    dto: AppvantagePayloadDto<TanSubmissionRequestDto>
                ): AppvantagePayloadDto<TanSubmissionRequestDto> {
                    return AppvantagePayloadDto(payload = dto.payload?.copy(tan = "***"))
                }
            }

        val getAccountsObfuscator: ProtocolDtoObfuscator<Any, AppvantageResponseDto<List<AccountDto>>> =
            AccountService.ACCOUNTS_OBFUSCATOR

        val getAccountsTanObfuscator: ProtocolDtoObfuscator<AppvantagePayloadDto<TanSubmissionRequestDto>, Any> =
            TAN_OBFUSCATOR

        val getAvailableAccountsTanObfuscator: ProtocolDtoObfuscator<AppvantagePayloadDto<TanSubmissionRequestDto>, Any> =
                getAccountsTanObfuscator
    }
}
