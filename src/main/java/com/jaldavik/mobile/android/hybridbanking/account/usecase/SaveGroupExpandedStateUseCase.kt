/*
 * Persists which account groups are expanded for a given sorting type by passing the sorting type,
 * the group map and the remote flag straight to the expanded-state repository.
 */
package com.jaldavik.mobile.android.hybridbanking.account.usecase

import com.jaldavik.mobile.android.hybridbanking.account.repository.HybridAccountsExpandedStateRepository

class SaveGroupExpandedStateUseCase(
    private val hybridAccountsExpandedStateRepository: HybridAccountsExpandedStateRepository,
) {

    suspend fun execute(
        sortingType: HybridAccountsSortingUseCase.SortingType,
        expandedMap: Map<String, Boolean>,
        useRemote: Boolean,
    ) {
        // All three arguments pass through unchanged, and how useRemote is applied is left to the
        // repository.
        hybridAccountsExpandedStateRepository.saveGroupsExpandedState(
            sortingType,
            expandedMap,
            useRemote,
        )
    }
}
