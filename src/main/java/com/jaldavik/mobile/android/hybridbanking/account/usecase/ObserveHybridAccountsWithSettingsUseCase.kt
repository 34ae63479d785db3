/*
 * Joins the hybrid accounts, the stored account settings and the HBCI visibility stream into one
 * list, sorted for display, that pairs each account with its setting. On each emission, an
 * account's setting comes from the stored settings matched by its mka id, else is built from HBCI
 * data, else is a default. The HBCI visibility value itself is ignored; its emissions only force a
 * recomputation. The list is filtered, sorted and emitted again only when it differs from the last
 * one.
 */
package com.jaldavik.mobile.android.hybridbanking.account.usecase

import com.jaldavik.mobile.android.hybridbanking.account.HybridAccountSetting
import com.jaldavik.mobile.android.hybridbanking.account.usecase.HybridAccountsSortingUseCase.SortingType.SortByGroup
import com.jaldavik.mobile.android.hybridbanking.account.usecase.HybridAccountsSortingUseCase.SortingType.SortByOwner
import com.jaldavik.mobile.android.mka.domain.usecase.account.ObserveAccountSettingsUseCase
import com.jaldavik.smob.android.data.DataManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

class ObserveHybridAccountsWithSettingsUseCase(
    private val getHybridAccountsUseCase: GetHybridAccountsUseCase,
    private val observeAccountSettingsUseCase: ObserveAccountSettingsUseCase,
    private val hybridAccountsSortingUseCase: HybridAccountsSortingUseCase,
    private val getHbciAccountVisibilityUseCase: GetHbciAccountVisibilityUseCase,
    private val observeHbciAccountVisibilityUseCase: ObserveHbciAccountVisibilityUseCase,
    private val dataManager: DataManager,
) {

    /**
     * Hidden accounts are dropped unless includeInvisible is true.
     */
    fun execute(includeInvisible: Boolean = false): Flow<List<HybridAccountWithSetting>> {
        // combine emits only after all three flows have emitted once; if stored settings share an
        // accountId, only the first one for that id is used.
        return combine(
            getHybridAccountsUseCase.execute(),
            observeAccountSettingsUseCase.execute(),
            observeHbciAccountVisibilityUseCase.execute()
        ) { hybridAccounts, accountSettings, _hbciAccountVisibility ->
            val accountSettingsMap = accountSettings.groupBy { it.accountId }.mapValues { it.value.first() }
            val sortingType = hybridAccountsSortingUseCase.getSortingType()
            // Without any stored sort indices, fall back to sorting by the account's own grouping or owner
            val useSortGroup = sortingType == SortByGroup &&
                accountSettings.all { it.accountTypeGroupingSortIndex == null }
            // The fallback applies only when no setting has the index. If even one has it,
            // accounts without it get Int.MAX_VALUE and land after the indexed ones.
            val useSortOwner = sortingType == SortByOwner &&
                accountSettings.all { it.accountHolderGroupingSortIndex == null }
            hybridAccounts
                .map { hybridAccount ->
                    HybridAccountWithSetting(
                        hybridAccount,
                        accountSettingsMap[hybridAccount.id.mkaIdOrNull]
                            ?.let { HybridAccountSetting.of(it) }
                            ?: createHbciAccountSetting(hybridAccount.id.hbciAccountIdOrNull)
                            ?: HybridAccountSetting()
                    )
                }
                .filter { includeInvisible || !it.accountSetting.isInvisible }
                .sortedBy { it.account.name }
                .run {
                    // sortedBy is stable, so the earlier name order holds among equal keys; for
                    // example, two accounts with null indices both map to Int.MAX_VALUE and stay
                    // alphabetical.
                    when {
                        useSortGroup -> sortedBy { it.account.accountGrouping }
                        useSortOwner -> sortedBy { it.account.owner }
                        else -> sortedBy {
                            when (sortingType) {
                                SortByGroup -> it.accountSetting.accountTypeGroupingSortIndex
                                SortByOwner -> it.accountSetting.accountHolderGroupingSortIndex
                            } ?: Int.MAX_VALUE
                        }
                    }
                }
        }.distinctUntilChanged()
    }

    /**
     * Returns null when there is no HBCI id or no konto for it, so the caller uses the default
     * setting; a missing sort entry leaves both indices null.
     */
    private suspend fun createHbciAccountSetting(accountId: Long?): HybridAccountSetting? {
        val accountId = accountId ?: return null
        val konto = dataManager.getKonto(accountId) ?: return null
        val sortInfo = hybridAccountsSortingUseCase.getHbciSortingMap()[accountId]

        // hasUnreadTurnover is true for any positive turnover count.
        return HybridAccountSetting(
            isInvisible = !getHbciAccountVisibilityUseCase.execute(accountId),
            isExcludedFromTotalBalance = !konto.isIncludeInTotalBalance,
            accountTypeGroupingSortIndex = sortInfo?.accountTypeGroupingSortIndex,
            accountHolderGroupingSortIndex = sortInfo?.accountHolderGroupingSortIndex,
            hasUnreadTurnover = konto.amountOfTurnovers > 0
        )
    }
}
