/*
 * Writes a position-based sort index for the given account ids into one grouping's index, creating
 * settings for ids without one. The other grouping's index is kept, or filled with the same
 * position when null.
 */
package com.jaldavik.mobile.android.mka.domain.usecase.account

import com.jaldavik.mobile.android.mka.domain.model.account.AccountSetting
import com.jaldavik.mobile.android.mka.domain.repository.AccountSettingsRepositoryLocal

class SetSortingInAllAccountSettingsUseCase(
    private val accountSettingsRepositoryLocal: AccountSettingsRepositoryLocal
) {
    suspend fun execute(accountIdsInOrder: List<IndexedValue<String>>, sortingForHolder: Boolean) {
        // Duplicate settings for one accountId collapse to the first one returned by all().
        val existingSettingsMap = accountSettingsRepositoryLocal.all().groupBy { it.accountId }
            .mapValues { it.value.first() }

        val result = accountIdsInOrder.map { (index, accountId) ->
            val existingEntry = existingSettingsMap[accountId]
            // With sortingForHolder true the holder index always becomes the position and the type
            // index stays unless null; e.g. type 3, holder null, index 1 gives type 3, holder 1.
            existingEntry?.copy(
                accountTypeGroupingSortIndex = existingEntry
                    .accountTypeGroupingSortIndex
                    .takeIf { sortingForHolder }
                    ?: index,
                accountHolderGroupingSortIndex = existingEntry
                    .accountHolderGroupingSortIndex
                    .takeIf { !sortingForHolder }
                    ?: index,
            ) ?: AccountSetting(
                accountId = accountId,
                accountTypeGroupingSortIndex = index,
                accountHolderGroupingSortIndex = index
            )
        }

        // Only settings built from accountIdsInOrder are passed to save.
        accountSettingsRepositoryLocal.save(result)
    }
}
