/*
 * Builds a live list of hybrid accounts by merging three streams: MKA accounts, HBCI accounts and
 * account settings. Accounts from the two sources are matched on a shared matching id. Each id
 * found in either source yields one HybridAccount from the factory, with the missing side passed
 * as null.
 */
package com.jaldavik.mobile.android.hybridbanking.account.usecase

import com.jaldavik.mobile.android.hybridbanking.account.HybridAccount
import com.jaldavik.mobile.android.hybridbanking.account.HybridAccountFactory
import com.jaldavik.mobile.android.mka.coredomain.model.account.Account
import com.jaldavik.mobile.android.mka.domain.model.account.AccountSetting
import com.jaldavik.mobile.android.mka.domain.usecase.account.ObserveAccountSettingsUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.account.ObserveAccountsUseCase
import com.jaldavik.smob.android.mkabridge.ObserveHbciAccountsUsecase
import com.jaldavik.smob.android.mkabridge.extensions.matchingAccountId
import com.jaldavik.smob.android.model.Konto

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class GetHybridAccountsUseCase(
    private val observeMkaAccountsUseCase: ObserveAccountsUseCase,
    private val getHbciAccountsFlowUseCase: ObserveHbciAccountsUsecase,
    private val observeAccountSettingsUseCase: ObserveAccountSettingsUseCase,
    private val hybridAccountFactory: HybridAccountFactory,
) {

    fun execute(): Flow<List<HybridAccount>> {
        // combine waits until all three flows have emitted once, then re-merges the latest values
        // whenever any of them emits.
        return combine(
            observeMkaAccountsUseCase.execute(),
            getHbciAccountsFlowUseCase.execute(),
            observeAccountSettingsUseCase.execute(),
        ) { mkaAccounts, hbciAccounts, accountSettings ->
            mergeHybridAccountLists(mkaAccounts, hbciAccounts, accountSettings)
        }
    }

    private suspend fun mergeHybridAccountLists(
        mkaAccounts: List<Account>,
        hbciAccounts: List<Konto>,
        accountSettings: List<AccountSetting>,
    ): List<HybridAccount> {
        // associateBy keeps the last element when ids repeat, so duplicates within one source
        // collapse to one entry.
        val hbciAccountsById = hbciAccounts.associateBy { it.matchingAccountId }
        val mkaAccountsById = mkaAccounts.associateBy { it.matchingAccountId }
        val accountSettingsById = accountSettings.associateBy { it.accountId }

        // The set union keeps HBCI ids first, then MKA-only ids; e.g. HBCI {A, B} and MKA {B, C}
        // give A, B, C, where A has no Account and C has no Konto.
        val hybridAccountIds = hbciAccountsById.keys + mkaAccountsById.keys
        return hybridAccountIds.map { accountId ->
            val mkaAccount: Account? = mkaAccountsById[accountId]
            val hbciAccount: Konto? = hbciAccountsById[accountId]
            // Settings are keyed by the MKA accountId, so an id with only an HBCI account gets a
            // null setting.
            val accountSetting: AccountSetting? = mkaAccount?.accountId?.let {
                accountSettingsById[it]
            }
            hybridAccountFactory.create(mkaAccount, hbciAccount, accountSetting)
        }
    }
}
