/*
 * Migrates a stored account order into the hybrid account sorting. It reads the previous sorting
 * mode and order strings from the key-value store, orders the current hybrid accounts by their old
 * per-account sort index, then regroups them by category or owner and saves the resulting id list.
 * Both grouping methods keep the pre-sorted order inside each group.
 */
package com.jaldavik.mobile.android.hybridbanking.account.usecase

import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter
import com.jaldavik.mobile.android.hybridbanking.account.HybridAccount
import com.jaldavik.smob.android.mkabridge.MatchingAccountId
import com.jaldavik.smob.android.mkabridge.extensions.matchingAccountId
import com.jaldavik.smob.android.model.KontoVector
import kotlinx.coroutines.flow.first

class MigrateOldSortingUseCase(
    private val observeHybridAccountsWithSettingsUseCase: ObserveHybridAccountsWithSettingsUseCase,
    private val hybridAccountsSortingUseCase: HybridAccountsSortingUseCase,
    private val preferenceManager: DefaultKeyValueDbAdapter,
) {

    suspend fun execute(oldSortingMap: Map<MatchingAccountId, OldAccountSortingInfo>) {
        // A failed read counts as a missing value, so any value other than OWNER, including none,
        // selects group sorting.
        val selectedAccountSorting = runCatching { preferenceManager.loadStringValue(SELECTED_ACCOUNT_SORTING) }.getOrNull()
        val sortingType =
            when (selectedAccountSorting) {
                SELECTION_OWNER -> HybridAccountsSortingUseCase.SortingType.SortByOwner
                else -> HybridAccountsSortingUseCase.SortingType.SortByGroup
            }
        // The type is only saved when a value was stored; otherwise group sorting is applied below
        // but not persisted.
        if (selectedAccountSorting != null) hybridAccountsSortingUseCase.saveSortingType(sortingType)

        val preSortedHybridAccounts = getPreSortedHybridAccounts(oldSortingMap)
        // If the order string is missing or unreadable, the let is skipped and the pre-sorted
        // order is saved as is.
        val sortedHybridAccountIds = when (sortingType) {
            HybridAccountsSortingUseCase.SortingType.SortByGroup -> {
                runCatching { preferenceManager.loadStringValue(CATEGORIES_SORTING_ORDER) }.getOrNull()
                    ?.split(",")?.let { sortHybridAccountsByGroup(it, preSortedHybridAccounts) }
            }
            HybridAccountsSortingUseCase.SortingType.SortByOwner -> {
                runCatching { preferenceManager.loadStringValue(OWNERS_SORTING_ORDER) }.getOrNull()
                    ?.split(",")?.toMutableSet()?.let { sortHybridAccountsByOwner(it, preSortedHybridAccounts) }
            }
        } ?: preSortedHybridAccounts.map { it.second.id }

        hybridAccountsSortingUseCase.saveSorting(sortedHybridAccountIds)
    }

    /**
     * Accounts without an old entry get Long.MAX_VALUE and move to the end; sortedBy is stable, so
     * they keep the order of the first flow value.
     */
    private suspend fun getPreSortedHybridAccounts(oldSortingMap: Map<MatchingAccountId, OldAccountSortingInfo>) =
        observeHybridAccountsWithSettingsUseCase.execute().first()
            .map { (hybridAccount, _) -> oldSortingMap[hybridAccount.id.matchingAccountId] to hybridAccount }
            .sortedBy { (oldSortingInfo, _) -> oldSortingInfo?.sortIndex ?: Long.MAX_VALUE }

    /**
     * Keys are the category ordinal plus one, matched as text against the stored list; keys absent
     * from it get index -1 and come first, with ties ordered by number. For example, stored "3,1"
     * with keys 1, 2, 3 gives 2, 3, 1.
     */
    private fun sortHybridAccountsByGroup(
        groupOrderByType: List<String>,
        preSortedHybridAccounts: List<Pair<OldAccountSortingInfo?, HybridAccount>>
    ) = preSortedHybridAccounts
        .groupBy { (oldSortingInfo, hybridAccount) ->
            (oldSortingInfo?.categoryOrdinal ?: hybridAccount.accountGrouping.ordinal).let { groupType -> groupType + 1 }
        }
        .toSortedMap(compareBy<Int> { groupType -> groupOrderByType.indexOf(groupType.toString()) }.thenBy { it })
        .values.flatten()
        .map { (_, hybridAccount) -> hybridAccount.id }

    /**
     * Reverses all space-separated words, so "A B C" becomes "C B A".
     */
    private fun revertFirstAndSurnameIfExists(name: String) =
        if (name.contains(" ")) {
            name.split(" ").reversed().joinToString(" ")
        } else {
            name
        }

    /**
     * An old owner is used as stored, even when empty; otherwise the hybrid owner is reversed.
     * Owners missing from the set sort last, in first-seen order.
     */
    private fun sortHybridAccountsByOwner(
        groupOrderByOwner: MutableSet<String>,
        preSortedHybridAccounts: List<Pair<OldAccountSortingInfo?, HybridAccount>>
    ) = preSortedHybridAccounts
        .groupBy { (oldSortingInfo, hybridAccount) ->
            oldSortingInfo?.owner ?: hybridAccount.owner?.let { revertFirstAndSurnameIfExists(it) } ?: ""
        }
        .toList()
        .sortedBy { (owner, _) -> groupOrderByOwner.indexOf(owner).takeIf { it != -1 } ?: Int.MAX_VALUE }
        .flatMap { (_, accounts) ->  accounts.map { (_, hybridAccount) -> hybridAccount.id } }

    companion object {
        const val SELECTED_ACCOUNT_SORTING = "accountSorting"
        const val CATEGORIES_SORTING_ORDER = "accountCategoriesSortingOrder"
        const val OWNERS_SORTING_ORDER = "accountOwnersSortingOrder"
        const val SELECTION_OWNER = "OWNER"


        /**
         * When entries share a matching account id, only the first is kept; a null owner becomes
         * an empty string.
         */
        fun toOldAccountSortingMap(kontoVector: KontoVector) =
            kontoVector
                .map { konto ->
                    OldAccountSortingInfo(
                        matchingAccountId = konto.matchingAccountId,
                        sortIndex = konto.sort,
                        owner = konto.owner ?: "",
                        categoryOrdinal = konto.category.ordinal
                    )
                }
                .groupBy { it.matchingAccountId }
                .mapValues { (_, infoList) -> infoList.first() }
    }
}
