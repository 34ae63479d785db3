/*
 * Reports whether the HBCI account with the given id is visible by delegating directly to
 * HbciAccountVisibilityRepository, with no caching or error handling here.
 */
package com.jaldavik.mobile.android.hybridbanking.account.usecase

import com.jaldavik.mobile.android.hybridbanking.account.repository.HbciAccountVisibilityRepository

class GetHbciAccountVisibilityUseCase(
    private val hbciAccountVisibilityRepository: HbciAccountVisibilityRepository,
) {

    suspend fun execute(hbciAccountId: Long): Boolean =
        hbciAccountVisibilityRepository.isAccountVisible(hbciAccountId)
}
