/*
 * Seeds the account assistant repository from the start intention and clears all four setup
 * repositories when the view model is cleared. SetupActivity calls the seeding only for the
 * account assistant intention.
 */
package com.jaldavik.mobile.android.hybridbanking.setup

import androidx.lifecycle.ViewModel
import com.jaldavik.mobile.android.hybridbanking.setup.shared.AccountAssistantRepository
import com.jaldavik.mobile.android.hybridbanking.setup.shared.BankSetupRepository
import com.jaldavik.mobile.android.hybridbanking.setup.shared.FusionRepository
import com.jaldavik.mobile.android.hybridbanking.setup.shared.HbciDataRepository

class SharedSetupViewModel(
    private val accountAssistantRepository: AccountAssistantRepository,
    private val bankSetupRepository: BankSetupRepository,
    private val hbciDataRepository: HbciDataRepository,
    private val fusionRepository: FusionRepository,
) : ViewModel() {

    fun setupAccountAssistant(data: UserIntention.AccountAssistant) {
        accountAssistantRepository.setup(
            bankCode = data.bankCode,
            loginName = data.loginName,
            customerId = data.customerId,
        )
    }

    /**
     * This runs only when the owner is finished for good, not on configuration changes, so
     * repository state survives rotation.
     */
    override fun onCleared() {
        super.onCleared()
        accountAssistantRepository.clear()
        bankSetupRepository.clear()
        hbciDataRepository.clear()
        fusionRepository.clear()
    }
}
