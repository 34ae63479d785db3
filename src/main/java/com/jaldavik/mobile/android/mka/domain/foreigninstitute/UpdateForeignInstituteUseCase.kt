/*
 * Reads the accounts of a foreign institute contract linked to a stored account and reports
 * progress and outcome as a flow of Result values. execute loads the account and its contract. If
 * credentials are deposited or login data is passed in, it asks the repository for accounts or
 * security methods. Otherwise it runs checkAccount and returns login form definitions. When
 * exactly one security method with one TAN medium comes back, that medium is chosen automatically
 * and the request is repeated once.
 */
package com.jaldavik.mobile.android.mka.domain.foreigninstitute

import com.jaldavik.mobile.android.mka.coredomain.model.account.Account
import com.jaldavik.mobile.android.mka.coredomain.model.contract.ForeignInstituteContractInfo
import com.jaldavik.mobile.android.mka.coredomain.model.error.MkaError
import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.SecurityMethod
import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.SecurityMethodSelection
import com.jaldavik.mobile.android.mka.coredomain.repository.AccountRepositoryLocal
import com.jaldavik.mobile.android.mka.coredomain.repository.ContractListRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.models.ForeignInstituteLoginData
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.models.GetAccountsQueryData
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.models.LoginDataDefinitions
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.models.UpdateConsentRequest
import com.jaldavik.mobile.android.mka.domain.model.account.ForeignInstituteLogin

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class UpdateForeignInstituteUseCase(
    private val foreignInstituteRepository: ForeignInstituteRepository,
    private val accountRepositoryLocal: AccountRepositoryLocal,
    private val contractListRepositoryLocal: ContractListRepositoryLocal,
) {

    /**
     * DE: Drittbankkonto einlesen
     * Steps:
     * Get account
     * If no credential saved, request CheckAccount -> checkAccount
     *  - Return the data for LoginForm
     * Proceed:
     *  -Call getAccountsOrSecurityMethods
     */
    fun execute(
        accountId: String,
        loginData: ForeignInstituteLoginData? = null,
        tanMediumName: String? = null,
    ): Flow<Result> = flow {
        // Throws MkaError.Unknown if the account is missing; the error reaches the collector of
        // the flow rather than the caller of execute.
        val account = getAccount(accountId)
        val contract = contractListRepositoryLocal.get()?.getContract(account.contractId)
        if (contract is ForeignInstituteContractInfo) {
            val requestResult: Result
            // Either deposited credentials or freshly entered login data is enough to request
            // accounts directly.
            if (contract.areCredentialsDeposited || loginData != null) {
                emit(Result.BeforeGetAccounts)
                requestResult = doRequest(account, tanMediumName, loginData)
            } else {
                emit(Result.BeforeCheckAccount)
                // getOrThrow turns a failed check into an exception for the collector.
                val result = foreignInstituteRepository.checkAccount(account.accountId).getOrThrow()
                // return@flow ends the flow here, so after NeedsLogin no further result is
                // emitted.
                return@flow emit(Result.NeedsLogin(result.data))
            }

            val finalResult = if (requestResult is Result.NeedsTanMediumSelection){
                // Only the TAN medium name is passed to the second request. If that request again
                // returns NeedsTanMediumSelection, the new result is emitted without another
                // retry.
                getSingleSelection(requestResult.securityMethods) ?.let { doRequest(account, it.tanMediumName, loginData) }
            }else
                null

            // If there was no second request, the first result is emitted, for example the
            // security method list when there are two methods to choose from.
            emit(finalResult ?: requestResult)
        } else throw MkaError.Unknown("Could not load foreign institute contract info with obvId ${account.contractId}")
    }

    /**
     * Updates the consent with the selected TAN medium and, if given, the entered login data.
     */
    private suspend fun updateConsent(
        account: Account,
        securityMethodSelection: SecurityMethodSelection,
        loginData: ForeignInstituteLoginData?,
    ) {
        // Without a contract id this returns without calling the repository.
        val contractId = account.contractId ?: return

        foreignInstituteRepository.updateConsent(
            UpdateConsentRequest(
                securityMethodSelection.tanMediumName,
                contractId,
                loginData?.run { ForeignInstituteLogin(loginName1, loginName2, loginName3, pin.concatToString()) },
            ),
        )
    }

    private suspend fun getAccount(accountId: String): Account = accountRepositoryLocal.loadAccountById(accountId)
        ?: throw MkaError.Unknown("Could not load Account for id $accountId")

    private suspend fun doRequest(
        account: Account,
        tanMediumName: String?,
        loginData: ForeignInstituteLoginData?,
    ) = doRepeatableRequest(
        account,
        tanMediumName,
        loginData,
    )

    private suspend fun doRepeatableRequest(
        account: Account,
        tanMediumName: String?,
        loginData: ForeignInstituteLoginData?,
    ): Result {
        // A contract id is required here; getAccount does not check for it.
        val contractId =
            account.contractId ?: throw MkaError.Unknown("foreign account needs mbfObvId")

        val queryParams = GetAccountsQueryData(
            tanMediumName,
            contractId,
            loginData?.loginName1,
            loginData?.loginName2,
            loginData?.loginName3,
            loginData?.pin?.copyOf(),
            loginData?.publicKey,
        )

        // Maps the two repository outcomes onto Result: accounts become Success, and a security
        // method list becomes NeedsTanMediumSelection.
        return when (
            val result = foreignInstituteRepository.getAccountsOrSecurityMethods(
                queryParams,
            ).getOrThrow()
        ) {
            is ForeignInstituteRepository.ForeignInstituteScaReadyResult.Success -> Result.Success(result.dataResponse.data)
            is ForeignInstituteRepository.ForeignInstituteScaReadyResult.SecurityMethods -> Result.NeedsTanMediumSelection(
                result.dataResponse.data,
            )
        }
    }

    // if only one security method is available and only one tanmedium on security method
    // it is selected automatically
    private fun getSingleSelection(securityMethods: List<SecurityMethod>): SecurityMethodSelection? {
        // Example: one method with one medium yields a selection; one method with two media, or
        // two methods, yields null.
        return if (
            securityMethods.size == 1 &&
            securityMethods.first().tanMedia.size == 1
        ) {
            val method = securityMethods.first()
            SecurityMethodSelection(
                method.tanMethod.id,
                method.tanMedia.first().name,
            )
        } else {
            null
        }
    }

    /**
     * BeforeGetAccounts and BeforeCheckAccount are progress markers emitted before the repository
     * call. The other three subclasses are final outcomes.
     */
    sealed class Result {
        object BeforeGetAccounts : Result()
        object BeforeCheckAccount : Result()
        data class Success(val accounts: List<Account>) : Result()
        data class NeedsLogin(val definitions: LoginDataDefinitions) : Result()
        data class NeedsTanMediumSelection(val securityMethods: List<SecurityMethod>) : Result()
    }
}
