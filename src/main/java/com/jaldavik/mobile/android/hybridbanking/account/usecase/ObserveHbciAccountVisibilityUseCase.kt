/*
 * Passes on the repository's account visibility flow of nullable strings unchanged, so callers
 * observe it through this use case.
 */
package com.jaldavik.mobile.android.hybridbanking.account.usecase

import com.jaldavik.mobile.android.hybridbanking.account.repository.HbciAccountVisibilityRepository
import kotlinx.coroutines.flow.Flow

class ObserveHbciAccountVisibilityUseCase(private val hbciAccountVisibilityRepository: HbciAccountVisibilityRepository) {
    fun execute(): Flow<String?> = hbciAccountVisibilityRepository.getAccountsVisibilityFlow()
}
