/*
 * Picks the HBCI accounts flagged isRundruf that have no match among the qualifying local
 * accounts, compared by matchingAccountId. runCatching turns any exception from either source into
 * a failed Result.
 */
package com.jaldavik.mobile.android.hybridbanking.account.usecase

import com.jaldavik.mobile.android.hybridbanking.HybridConstants
import com.jaldavik.mobile.android.mka.coredomain.model.account.AccountType
import com.jaldavik.mobile.android.mka.coredomain.usecase.account.GetAccountsLocalUseCase
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.mkabridge.extensions.matchingAccountId
import com.jaldavik.smob.android.model.Konto

class GetAccountsToRefreshViaHbciUseCase(
    private val getAccountsLocalUseCase: GetAccountsLocalUseCase,
    private val dataManager: DataManager,
) {

    suspend fun execute(): Result<List<Konto>> =
        runCatching {
            // Only BLC accounts, or accounts with at least one feature in
            // supportedMkaTurnoverAccountFeatures, count as present. An HBCI account whose local
            // match is filtered out here is still returned.
            val accountsInLocalDb = getAccountsLocalUseCase.execute()
                .filter {
                    it.accountType == AccountType.BLC ||
                        it.featureList.any { feature ->
                            feature.type in HybridConstants.supportedMkaTurnoverAccountFeatures
                        }
                }
            val hbciAccounts = dataManager.konten.toList()
            val accountsPresentInHybridDb = accountsInLocalDb.map { it.matchingAccountId }
            // When the filtered local list is empty, every isRundruf account is returned.
            hbciAccounts.filter { hbciAccount ->
                hbciAccount.isRundruf && !accountsPresentInHybridDb.contains(hbciAccount.matchingAccountId)
            }
        }
}
