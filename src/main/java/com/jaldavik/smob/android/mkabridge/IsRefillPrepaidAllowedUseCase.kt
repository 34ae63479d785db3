/*
 * Allows prepaid refill only for an account found in DataManager.konten, while the prepaid feature
 * is on and a prepaid manager exists that enables that account.
 */
package com.jaldavik.smob.android.mkabridge

import com.jaldavik.mobile.android.base.app.FeatureManager
import com.jaldavik.smob.android.data.BankingApplication
import com.jaldavik.smob.android.data.DataManager

class IsRefillPrepaidAllowedUseCase(
    private val featureManager: FeatureManager,
    private var dataManager: DataManager,
) {
    fun execute(accountNumber: String): Boolean {
        // An unknown account number falls through to false. The null check keeps isPrepaidEnabled
        // from running on a missing manager.
        dataManager.konten.find { it.accountNumber == accountNumber }?.let {
            return featureManager.isPrepaidAllowed &&
                BankingApplication.getInstance().prepaidManager != null &&
                BankingApplication.getInstance().prepaidManager.isPrepaidEnabled(it)
        }

        return false
    }
}
