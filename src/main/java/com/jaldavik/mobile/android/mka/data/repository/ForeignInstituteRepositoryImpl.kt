/*
 * Implements the foreign institute repository on top of a Retrofit service. Plain lookups and
 * updates go through mkaRequestExecutor with a mapper that turns transfer objects into domain
 * models. The two account fetches call the service directly instead. They encrypt the PIN, send
 * the request, clear the password held in the query, then branch on the HTTP status: success data,
 * a security-method list for status 910, or an Http error. Both fetches pass their outcome through
 * fold so that every failure reaches callers as an MkaError.
 */
package com.jaldavik.mobile.android.mka.data.repository

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.jaldavik.mobile.android.mka.coredata.exceptions.SignatureChallengeMissingException
import com.jaldavik.mobile.android.mka.coredata.model.MkaResponseDto
import com.jaldavik.mobile.android.mka.coredata.model.payload.MkaPayloadDto
import com.jaldavik.mobile.android.mka.coredata.repository.MkaRequestExecutor
import com.jaldavik.mobile.android.mka.coredomain.model.account.Account
import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.coredomain.model.error.MkaError
import com.jaldavik.mobile.android.mka.coredomain.model.error.MkaErrorWrapperException
import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.SecurityMethod
import com.jaldavik.mobile.android.mka.coredomain.model.tan.TanTypes
import com.jaldavik.mobile.android.mka.data.api.ForeignInstituteService
import com.jaldavik.mobile.android.mka.data.model.foreigninstitute.toDto
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.ForeignInstitutePinEncrypter
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.ForeignInstituteRepository
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.ForeignInstituteRepository.ForeignInstituteScaReadyResult
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.models.AvailableAccount
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.models.CheckOrderRequest
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.models.ForeignInstitutePushTan2StatusType
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.models.GetAccountsQueryData
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.models.GetAvailableAccountsQueryData
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.models.LoginDataDefinitions
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.models.SearchDetails
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.models.UpdateConsentRequest
import com.jaldavik.mobile.android.mka.domain.removeUnknownTanMethods
import java.lang.reflect.Type
import retrofit2.Response

/**
 * Apart from the injected collaborators it holds no state; gson is used only to parse error bodies
 * of unsuccessful responses.
 */
internal class ForeignInstituteRepositoryImpl(
    private val service: ForeignInstituteService,
    private val pinEncrypter: ForeignInstitutePinEncrypter,
    private val gson: Gson,
    private val mkaRequestExecutor: MkaRequestExecutor,
) : ForeignInstituteRepository {

    companion object {
        /**
         * This status is outside 2xx, so Retrofit treats the response as unsuccessful and leaves
         * body() null; the security methods have to be read from errorBody() instead.
         */
        private const val HTTP_CODE_SELECT_TAN_MEDIUM = 910

        /**
         * The anonymous TypeToken subclass keeps the nested generic type at runtime, so Gson can
         * build the list of SecurityMethod despite type erasure.
         */
        private val SECURITY_METHODS_BODY_TYPE: Type =
            object : TypeToken<MkaResponseDto<List<SecurityMethod>>>() {}.type

        /**
         * Using JsonElement as the data type lets any error payload parse; only its messages are
         * used.
         */
        private val ERROR_BODY_TYPE: Type =
            object : TypeToken<MkaResponseDto<JsonElement>>() {}.type
    }

    /**
     * The identity mapper hands the service's JsonObject data through unchanged.
     */
    override suspend fun updateConsent(r: UpdateConsentRequest): Result<DataResponse<JsonObject>> =
        mkaRequestExecutor.doRequest(
            request = { service.updateConsent(MkaPayloadDto(r.toDto())) },
            mapper = { it },
        )

    /**
     * Each search hit is mapped to its domain model, keeping the service's order.
     */
    override suspend fun search(searchtext: String): Result<DataResponse<List<SearchDetails>>> =
        mkaRequestExecutor.doRequest(
            request = { service.search(searchtext) },
            mapper = { data -> data.map { dto -> dto.toDomainModel() } },
        )

    override suspend fun check(bankCode: String): Result<DataResponse<LoginDataDefinitions>> =
        mkaRequestExecutor.doRequest(
            request = { service.check(bankCode) },
            mapper = { it.toDomainModel() },
        )

    override suspend fun checkOrder(checkOrderRequest: CheckOrderRequest): Result<DataResponse<ForeignInstitutePushTan2StatusType>> =
        mkaRequestExecutor.doRequest(
            request = {
                service.checkOrder(
                    request = MkaPayloadDto(checkOrderRequest.toDto()),
                )
            },
            mapper = { it.toDomainModel() },
        )

    /**
     * This does not use mkaRequestExecutor because a 910 response must become a SecurityMethods
     * result rather than a failure. runCatching plus fold maps any thrown exception through
     * convertToMkaError.
     */
    override suspend fun getAvailableAccountsOrSecurityMethods(
        queryData: GetAvailableAccountsQueryData,
    ): Result<ForeignInstituteScaReadyResult<List<AvailableAccount>>> = runCatching {
        // The PIN is transformed with the public key from the query before anything is sent.
        val transformedForeignInstitutePin = pinEncrypter.transformPinForServer(
            pin = queryData.foreignInstitutePin,
            publicKey = queryData.publicKey,
        )

        val response = service.getAvailableAccounts(
            tanMethodId = queryData.tanMethodId,
            tanMediumName = queryData.tanMediumName,
            foreignInstituteBankCode = queryData.foreignInstituteBankCode,
            foreignInstituteLoginName1 = queryData.foreignInstituteLoginName1,
            foreignInstituteLoginName2 = queryData.foreignInstituteLoginName2,
            foreignInstituteLoginName3 = queryData.foreignInstituteLoginName3,
            foreignInstitutePin = transformedForeignInstitutePin,
        )

        // The password in queryData is cleared once the request has returned, before the status is
        // inspected.
        queryData.clearPassword()

        if (response.isSuccessful) {
            // A 2xx response without a body, such as 204, is turned into MkaError.Unknown.
            val payload = response.body() ?: throw MkaError.Unknown(message = "No response body available")
            ForeignInstituteScaReadyResult.Success(
                DataResponse(
                    data = payload.data.map { it.toDomainModel() },
                    messages = payload.messages?.map { it.toDomainModel() },
                ),
            )
        } else if (response.code() == HTTP_CODE_SELECT_TAN_MEDIUM) {
            // errorBody().string() consumes the body stream, so each branch reads it through
            // exactly one helper.
            val securityMethods = extractSecurityMethods(response)
            // Every method left by removeUnknownTanMethods must have a tan method id known to
            // TanTypes, and one unknown id fails the whole call. The result still wraps
            // securityMethods as parsed, not the filtered list.
            securityMethods.data.removeUnknownTanMethods().forEach {
                if (!TanTypes.containsKnown(it.tanMethod.id)) {
                    throw MkaError.UnknownTanMethod
                }
            }
            ForeignInstituteScaReadyResult.SecurityMethods(securityMethods)
        } else {
            // Any other non-2xx status becomes an Http error; messages are null when the error
            // body is absent or unreadable.
            throw MkaError.Http(
                statusCode = response.code(),
                messages = extractErrorMessages(response),
            )
        }
    }.fold(
        onSuccess = { Result.success(it) },
        onFailure = { exception -> Result.failure(exception.convertToMkaError()) },
    )

    /**
     * The account id is passed as is, and the login definitions are mapped like those of check.
     */
    override suspend fun checkAccount(accountId: String): Result<DataResponse<LoginDataDefinitions>> =
        mkaRequestExecutor.doRequest(
            request = { service.checkAccount(accountId) },
            mapper = { it.toDomainModel() },
        )

    /**
     * This follows the same status branching as getAvailableAccountsOrSecurityMethods, but the PIN
     * is optional and accounts are mapped with the institute id.
     */
    override suspend fun getAccountsOrSecurityMethods(
        getAccountsQueryData: GetAccountsQueryData,
    ): Result<ForeignInstituteScaReadyResult<List<Account>>> = runCatching {
        val publicKey = getAccountsQueryData.publicKey
        // With no PIN, null is sent and no public key is needed. A PIN without a key throws before
        // any request is made, and the password is then never cleared.
        val transformedForeignInstitutePin = getAccountsQueryData.foreignInstitutePin?.let { pin ->
            if (publicKey == null) {
                throw MkaError.Unknown(message = "Public key must be provided to encrypt pin")
            }
            pinEncrypter.transformPinForServer(
                pin = pin,
                publicKey = publicKey,
            )
        }

        val response = service.getAccounts(
            foreignInstituteObvId = getAccountsQueryData.foreignInstituteObvId,
            foreignInstituteLoginName1 = getAccountsQueryData.foreignInstituteLoginName1,
            foreignInstituteLoginName2 = getAccountsQueryData.foreignInstituteLoginName2,
            foreignInstituteLoginName3 = getAccountsQueryData.foreignInstituteLoginName3,
            foreignInstitutePin = transformedForeignInstitutePin,
            tanMediumName = getAccountsQueryData.tanMediumName,
        )

        // The password is cleared only after the service call has returned.
        getAccountsQueryData.clearPassword()

        if (response.isSuccessful) {
            val payload = response.body() ?: throw MkaError.Unknown(message = "No response body available")
            ForeignInstituteScaReadyResult.Success(
                DataResponse(
                    data = payload.data.map {
                        // These accounts are tied to the institute they were fetched for and
                        // marked as foreign accounts.
                        it.toDomainModel(
                            contractId = getAccountsQueryData.foreignInstituteObvId,
                            foreignAccount = true,
                        )
                    },
                    messages = payload.messages?.map { it.toDomainModel() },
                ),
            )
        } else if (response.code() == HTTP_CODE_SELECT_TAN_MEDIUM) {
            // The same validation as the available-accounts path: one unknown tan method id fails
            // the call with UnknownTanMethod.
            val securityMethods = extractSecurityMethods(response)
            securityMethods.data.removeUnknownTanMethods().forEach {
                if (!TanTypes.containsKnown(it.tanMethod.id)) {
                    throw MkaError.UnknownTanMethod
                }
            }
            ForeignInstituteScaReadyResult.SecurityMethods(securityMethods)
        } else {
            // Non-2xx statuses other than 910 carry the status code and any parsed server
            // messages.
            throw MkaError.Http(
                statusCode = response.code(),
                messages = extractErrorMessages(response),
            )
        }
    }.fold(
        onSuccess = { Result.success(it) },
        onFailure = { exception -> Result.failure(exception.convertToMkaError()) },
    )

    /**
     * Reads the messages from errorBody(); an unreadable body yields null.
     */
    private fun <T> extractErrorMessages(response: Response<T>) =
        runCatching {
            // A missing error body gives a null string, for which Gson returns null. Malformed
            // JSON throws, and runCatching turns that into null as well.
            gson.fromJson<MkaResponseDto<JsonElement>?>(response.errorBody()?.string(), ERROR_BODY_TYPE)
        }.getOrNull()?.messages?.map { it.toDomainModel() }

    /**
     * The Type overload of fromJson cannot check generics, hence the unchecked cast. A missing or
     * empty body becomes MkaError.Unknown. Malformed JSON is not caught here; it propagates to the
     * caller's runCatching and is converted there.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> extractSecurityMethods(response: Response<T>): DataResponse<List<SecurityMethod>> =
        (
                gson.fromJson(
                    response.errorBody()?.string(),
                    SECURITY_METHODS_BODY_TYPE,
                ) as MkaResponseDto<List<SecurityMethod>>?
                ).let {
                it ?: throw MkaError.Unknown(message = "No response body available")
            }.let {
                // Security methods are kept as parsed, while the messages are mapped to domain
                // models.
                DataResponse(
                    data = it.data,
                    messages = it.messages?.map { it.toDomainModel() },
                )
            }

    /**
     * An MkaError passes through unchanged, and a wrapper yields its inner mkaError. Everything
     * else, SignatureChallengeMissingException included, becomes MkaError.Unknown with the
     * original kept as cause.
     */
    private fun Throwable.convertToMkaError(): MkaError =
        when (this) {
            is MkaError -> this
            is MkaErrorWrapperException -> mkaError
            is SignatureChallengeMissingException -> MkaError.Unknown(cause = this)
            else -> MkaError.Unknown(cause = this)
        }
}
