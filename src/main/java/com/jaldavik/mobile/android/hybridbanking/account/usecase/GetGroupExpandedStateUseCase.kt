/*
 * Forwards the sorting type and the useRemoteOnlyFirstTime flag unchanged to the expanded-state
 * repository. It returns the repository's map of String keys to expanded flags, or null, as it
 * comes.
 */
package com.jaldavik.mobile.android.hybridbanking.account.usecase

import com.jaldavik.mobile.android.hybridbanking.account.repository.HybridAccountsExpandedStateRepository

class GetGroupExpandedStateUseCase(
    private val hybridAccountsExpandedStateRepository: HybridAccountsExpandedStateRepository,
) {

    suspend fun execute(
        sortingType: HybridAccountsSortingUseCase.SortingType,
        useRemoteOnlyFirstTime: Boolean,
    ): Map<String, Boolean>? =
        hybridAccountsExpandedStateRepository.getGroupsExpandedState(sortingType, useRemoteOnlyFirstTime)
}
