/*
 * Provides the legal notice screen's optional content: the names of the custom logo and text
 * resources from the app derivative config, and the bank code from the locally stored contract
 * list's branding.
 */
package com.jaldavik.mobile.android.hybridbanking.preferences.legalaspects.legalnotice

import androidx.lifecycle.ViewModel
import com.jaldavik.mobile.android.mka.coredomain.repository.ContractListRepositoryLocal
import com.jaldavik.smob.android.data.AppDerivativeConfig
import kotlinx.coroutines.runBlocking

internal class PreferencesLegalNoticeViewModel(
    private val appDerivativeConfig: AppDerivativeConfig,
    private val contractListRepositoryLocal: ContractListRepositoryLocal
) : ViewModel() {
    /**
     * Returns the configured name only when the config reports one; otherwise it returns null,
     * which the screen treats as hidden.
     */
    fun loadCustomInfoLogo(): String? =
        appDerivativeConfig.customInfoLogoDrawableResource.takeIf { appDerivativeConfig.hasCustomInfoLogoDrawableResource() }

    fun loadCustomInfoText(): String? =
        appDerivativeConfig.customInfoTextStringResource.takeIf { appDerivativeConfig.hasCustomInfoTextStringResource() }

    /**
     * Evaluated once when the view model is constructed, blocking that thread until the repository
     * returns; it is null when there is no contract list or no branding.
     */
    val brandingBlz: String? = runBlocking {
        contractListRepositoryLocal.get()?.branding?.bankCode
    }
}
