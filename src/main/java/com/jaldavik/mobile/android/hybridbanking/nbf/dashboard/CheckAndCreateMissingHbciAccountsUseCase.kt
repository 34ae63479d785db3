/*
 * Makes sure each stored account of the branded contract has a local HBCI counterpart, creating
 * missing ones with the user's PIN. execute reads branding from the contract list, compares stored
 * accounts with local HBCI accounts, then either creates the missing accounts or, when no accounts
 * are stored at all, creates the NBM user. Errors such as missing branding or a cancelled PIN
 * prompt end up in the returned Result rather than being thrown.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.dashboard

import androidx.appcompat.app.AppCompatActivity
import com.jaldavik.mobile.android.mka.coredomain.login.BrandingPinResolver
import com.jaldavik.mobile.android.mka.coredomain.model.error.MkaError
import com.jaldavik.mobile.android.mka.coredomain.repository.AccountRepositoryLocal
import com.jaldavik.mobile.android.mka.coredomain.repository.ContractListRepositoryLocal
import com.jaldavik.smob.android.login.PinProvider
import com.jaldavik.smob.android.mkabridge.CreateHbciAccountsUseCase
import com.jaldavik.smob.android.mkabridge.CreateNbmUserUseCase
import com.jaldavik.smob.android.mkabridge.GetLocalHbciAccountsUseCase
import com.jaldavik.smob.android.mkabridge.extensions.matchingAccountId

class CheckAndCreateMissingHbciAccountsUseCase(
    private val accountsRepositoryLocal: AccountRepositoryLocal,
    private val contractListRepositoryLocal: ContractListRepositoryLocal,
    private val getLocalHbciAccountsUseCase: GetLocalHbciAccountsUseCase,
    private val createHbciAccountsUseCase: CreateHbciAccountsUseCase,
    private val pinProvider: PinProvider,
    private val pinResolver: BrandingPinResolver,
    private val createNbmUserUseCase: CreateNbmUserUseCase,
) {

    /**
     * runCatching turns any exception from the steps below into a failed Result.
     */
    suspend fun execute(activity: AppCompatActivity): Result<Unit> = runCatching {
        val brandingData = contractListRepositoryLocal.get()?.branding
            ?: throw MkaError.Unknown("Could not load branding information")
        val localHbciAccountIds = getLocalHbciAccountsUseCase.execute().map { it.matchingAccountId }
        val accounts = accountsRepositoryLocal.loadAccounts()

        // Accounts of other contracts are ignored; for example, stored ids A and B with local HBCI
        // id A leave only B missing.
        val missingHbciAccountIds = accounts
            .filter { it.contractId == brandingData.contractId }
            .map { it.matchingAccountId }
            .filterNot { localHbciAccountIds.contains(it) }

        // The PIN is fetched before the branch, so the user may be prompted even when nothing is
        // then created.
        val pin = pinProvider.getPin() ?: enterPin()
        if (missingHbciAccountIds.isNotEmpty()) {
            // getOrThrow makes a creation failure the failure of execute.
            createHbciAccountsUseCase.execute(
                blz = brandingData.bankCode,
                userId = brandingData.loginName,
                pin = pin,
                permanentPinSave = pinProvider.getPermission(),
                accounts = missingHbciAccountIds,
                activity = activity,
            ).getOrThrow()
        } else {
            // If accounts exist and none are missing, nothing further happens.
            if (accounts.isEmpty()) {
                // no accounts at all: create the NBM user; its result is not checked
                createNbmUserUseCase.execute(
                    blz = brandingData.bankCode,
                    userId = brandingData.loginName,
                    pin = pin,
                    activity = activity,
                )
            }
        }
    }

    /**
     * Cancel becomes PinCancellation, which execute reports as a failed Result.
     */
    private suspend fun enterPin() = when (val result = pinResolver.getPin()) {
        is BrandingPinResolver.EnterPinResult.Cancel -> throw MkaError.PinCancellation
        is BrandingPinResolver.EnterPinResult.Pin -> result.pin
    }
}
