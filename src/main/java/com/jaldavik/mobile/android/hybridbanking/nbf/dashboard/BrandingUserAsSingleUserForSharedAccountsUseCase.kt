/*
 * Makes the branding user the sole user of each local HBCI account that also appears among the
 * repository's extended accounts (matched by matchingAccountId), unless that user already holds it
 * alone. The branding comes from the stored contract list, and the user is resolved through
 * DataManager. Each account found is then detached from all other users and saved. Any exception,
 * including a missing branding user, becomes a failed Result.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.dashboard

import com.jaldavik.mobile.android.mka.coredomain.repository.AccountRepositoryLocal
import com.jaldavik.mobile.android.mka.coredomain.repository.ContractListRepositoryLocal
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.mkabridge.GetLocalHbciAccountsUseCase
import com.jaldavik.smob.android.mkabridge.extensions.matchingAccountId
import com.jaldavik.smob.android.model.Benutzer
import com.jaldavik.smob.android.model.Konto

class BrandingUserAsSingleUserForSharedAccountsUseCase(
    private val accountsRepositoryLocal: AccountRepositoryLocal,
    private val contractListRepositoryLocal: ContractListRepositoryLocal,
    private val getLocalHbciAccountsUseCase: GetLocalHbciAccountsUseCase,
    private val dataManager: DataManager
) {

    /**
     * With no contract list or no branding, nothing changes and the result is success.
     */
    suspend fun execute(): Result<Unit> = runCatching {

        val contractList = contractListRepositoryLocal.get()
        val branding = contractList?.branding
        if (branding != null) {

            val brandingUser = dataManager.findBenutzer(branding.bankCode, branding.loginName)
                ?: throw IllegalStateException("Missing branding user!")

            val contractListExtendedAccounts = accountsRepositoryLocal.loadAccounts()
            val hbciAccounts = getLocalHbciAccountsUseCase.execute()

            val accountsWhereBrandingUserIsOnlyUserInSet = hbciAccounts.filter { hbciAccount ->
                val accountHasContractListExtendedAccount = contractListExtendedAccounts.any { contractListExtendedAccount ->
                    contractListExtendedAccount.matchingAccountId == hbciAccount.matchingAccountId
                }
                if (accountHasContractListExtendedAccount) {
                    // If the account's user is already the branding user and it has exactly one
                    // possible user, it is skipped; with two possible users it is kept.
                    !accountHasOnlyBrandingConnection(hbciAccount, brandingUser)
                } else {
                    false
                }
            }

            accountsWhereBrandingUserIsOnlyUserInSet.forEach { account ->
                account.benutzer = brandingUser
                // Each other possible user loses the Konto and its getAccount() entry before being
                // saved.
                account.moeglicheBenutzer.filter { it != brandingUser }.forEach { user ->
                    user.konten.remove(account)
                    user.hbciBenutzer.konten.remove(account.getAccount())
                    dataManager.updateBenutzer(user)
                }
                // After this, a repeat run skips the account, because only the branding user
                // remains.
                account.moeglicheBenutzer.clear()
                account.addMoeglichenBenutzer(brandingUser)
                dataManager.updateKonto(account, true)
            }
            // The relation update runs once, and only when at least one account changed.
            if (accountsWhereBrandingUserIsOnlyUserInSet.isNotEmpty()) {
                dataManager.updateKontoBenutzerRelation()
            }
        }
    }

    /**
     * Compares users with ==, which calls equals, not reference identity.
     */
    private fun accountHasOnlyBrandingConnection(hbciAccount: Konto, branding: Benutzer) =
        if (hbciAccount.benutzer == branding) {
            hbciAccount.moeglicheBenutzer.size == 1
        } else {
            false
        }
}
