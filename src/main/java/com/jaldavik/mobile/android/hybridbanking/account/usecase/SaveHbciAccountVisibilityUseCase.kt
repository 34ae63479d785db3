/*
 * Saves whether one HBCI account, identified by its numeric id, is visible, by handing both values
 * directly to the visibility repository.
 */
package com.jaldavik.mobile.android.hybridbanking.account.usecase

import com.jaldavik.mobile.android.hybridbanking.account.repository.HbciAccountVisibilityRepository

class SaveHbciAccountVisibilityUseCase(
    private val hbciAccountVisibilityRepository: HbciAccountVisibilityRepository,
) {
    suspend fun execute(hbciAccountId: Long, isVisible: Boolean) {
        hbciAccountVisibilityRepository.save(hbciAccountId, isVisible)
    }
}
