/*
 * Fetches the accounts a foreign institute offers for a login, or the security methods the user
 * must choose from first. execute runs everything inside runCatching and calls doRequest. When the
 * answer asks for a selection and exactly one TAN method with one medium is on offer, it repeats
 * the request once with that pair filled in. doRequest builds the query from the bank code, the
 * login data and the optional selection. It unwraps the repository result with getOrThrow, so any
 * failure reaches the caller as execute's failed Result.
 */
package com.jaldavik.mobile.android.mka.domain.foreigninstitute

import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.SecurityMethod
import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.SecurityMethodSelection
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.models.AvailableAccount
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.models.ForeignInstituteLoginData
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.models.GetAvailableAccountsQueryData

class GetAvailableAccountsUseCase(private val repository: ForeignInstituteRepository) {
    sealed class Result {
        data class Success(
            val dataResponse: DataResponse<List<AvailableAccount>>
        ) : Result()
        data class NeedsTanMediumSelection(
            val dataResponse: DataResponse<List<SecurityMethod>>
        ) : Result()
    }

    suspend fun execute(
        bankCode: String,
        loginData: ForeignInstituteLoginData,
        securityMethodSelection: SecurityMethodSelection? = null
    ): kotlin.Result<Result> = runCatching {
        val result = doRequest(bankCode, loginData, securityMethodSelection)
        // With exactly one TAN method and one medium, retry with that selection right away
        if (
            result is Result.NeedsTanMediumSelection &&
            result.dataResponse.data.singleSelectionOrNull != null
        ) {
            // The retry's outcome is returned as is, so a second NeedsTanMediumSelection reaches
            // the caller without a further retry.
            doRequest(bankCode, loginData, result.dataResponse.data.singleSelectionOrNull)
        } else {
            result
        }
    }

    /**
     * Each call puts a copy of the PIN array into the query, so the query and loginData never
     * share one array instance.
     */
    private suspend fun doRequest(
        bankCode: String,
        loginData: ForeignInstituteLoginData,
        securityMethodSelection: SecurityMethodSelection? = null
    ): Result =
        when (
            val result = repository.getAvailableAccountsOrSecurityMethods(
                queryData = GetAvailableAccountsQueryData(
                    tanMethodId = securityMethodSelection?.tanMethodId,
                    tanMediumName = securityMethodSelection?.tanMediumName,
                    foreignInstituteBankCode = bankCode,
                    foreignInstituteLoginName1 = loginData.loginName1,
                    foreignInstituteLoginName2 = loginData.loginName2,
                    foreignInstituteLoginName3 = loginData.loginName3,
                    foreignInstitutePin = loginData.pin.copyOf(),
                    publicKey = loginData.publicKey
                )
            ).getOrThrow()
        ) {
            is ForeignInstituteRepository.ForeignInstituteScaReadyResult.Success -> {
                Result.Success(result.dataResponse)
            }
            is ForeignInstituteRepository.ForeignInstituteScaReadyResult.SecurityMethods -> {
                Result.NeedsTanMediumSelection(result.dataResponse)
            }
        }

    /**
     * Non-null only for a list of one method that has exactly one medium; one method with two
     * media gives null, so no automatic retry happens.
     */
    private val List<SecurityMethod>.singleSelectionOrNull: SecurityMethodSelection?
        get() = if (size == 1 && first().tanMedia.count() == 1) {
            first().let { method ->
                SecurityMethodSelection(
                    tanMethodId = method.tanMethod.id,
                    tanMediumName = method.tanMedia.first().name
                )
            }
        } else {
            null
        }
}
