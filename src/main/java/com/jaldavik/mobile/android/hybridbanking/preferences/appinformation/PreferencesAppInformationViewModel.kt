/*
 * Computes the app information screen's values once, at construction: the bank code from the local
 * contract list, and visibility flags from the feature manager and the derivative config.
 */
package com.jaldavik.mobile.android.hybridbanking.preferences.appinformation

import androidx.lifecycle.ViewModel
import com.jaldavik.mobile.android.base.app.FeatureManager
import com.jaldavik.mobile.android.mka.coredomain.repository.ContractListRepositoryLocal
import com.jaldavik.smob.android.data.AppDerivativeConfig
import kotlinx.coroutines.runBlocking

class PreferencesAppInformationViewModel(
    private val contractListRepositoryLocal: ContractListRepositoryLocal,
    featureManager: FeatureManager,
    appDerivativeConfig: AppDerivativeConfig
) : ViewModel() {

    /**
     * Blocks the constructing thread until the lookup ends; this is null when no contract list or
     * branding is stored.
     */
    val brandingBlz = runBlocking { contractListRepositoryLocal.get()?.branding?.bankCode }
    val isChangeLogEntryVisible =
        featureManager.isChangelogActivityVisibleInPreferences
    val isBwHelpEntryVisible =
        appDerivativeConfig.isBwMobilbanking && featureManager.isHelpScreenVisibleInPreference
    val areBwEntriesVisible = appDerivativeConfig.isBwMobilbanking
}
