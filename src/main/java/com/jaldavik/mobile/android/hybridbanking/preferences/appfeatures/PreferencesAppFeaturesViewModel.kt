/*
 * Passes the fragment's visibility queries and its tracking on and off requests straight to
 * PreferencesAppFeaturesHelper. It keeps no state of its own, so results always reflect the
 * helper's current answers.
 */
package com.jaldavik.mobile.android.hybridbanking.preferences.appfeatures

import androidx.lifecycle.ViewModel

class PreferencesAppFeaturesViewModel(
    private val preferencesAppFeaturesHelper: PreferencesAppFeaturesHelper,
) : ViewModel() {

    fun isAppOptimizationCardVisible() =
        preferencesAppFeaturesHelper.isGoogleAnalyticsSupported()

    fun isAccountUpdateCardVisible() =
        preferencesAppFeaturesHelper.isAccountUpdateAvailable()

    /**
     * Only called after the user agrees in the consent dialog.
     */
    fun activateGoogleAppTracking() {
        preferencesAppFeaturesHelper.handleGoogleAnalyticsTracking(isActivated = true)
    }

    fun disableGoogleAppTracking() {
        preferencesAppFeaturesHelper.handleGoogleAnalyticsTracking(isActivated = false)
    }
}
