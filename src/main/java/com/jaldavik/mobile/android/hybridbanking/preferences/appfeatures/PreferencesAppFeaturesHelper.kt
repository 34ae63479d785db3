/*
 * Answers which feature entries apply and turns analytics tracking on or off. Visibility comes
 * from the feature manager's analytics support and from whether dataManager.konten has any
 * entries. Tracking changes update both the stored permission in TrackingManager and the live
 * tracker in TrackingUtils.
 */
package com.jaldavik.mobile.android.hybridbanking.preferences.appfeatures

import android.content.Context
import com.jaldavik.mobile.android.base.app.FeatureManager
import com.jaldavik.mobile.android.base.tracking.TrackingManager
import com.jaldavik.mobile.android.base.tracking.TrackingUtils
import com.jaldavik.smob.android.data.DataManager

class PreferencesAppFeaturesHelper(
    private val featureManager: FeatureManager,
    private val dataManager: DataManager,
    private val trackingManager: TrackingManager,
    private val context: Context,
) {

    /**
     * True if either entry would be shown.
     */
    fun hasFeatures(): Boolean = isGoogleAnalyticsSupported() || isAccountUpdateAvailable()

    fun isGoogleAnalyticsSupported(): Boolean = featureManager.isGoogleAnalyticsSupported

    fun isAccountUpdateAvailable(): Boolean = dataManager.konten.isNotEmpty()

    /**
     * The order is mirrored: permission is recorded before the tracker is initialised and started,
     * and the tracker is stopped before permission is cleared.
     */
    fun handleGoogleAnalyticsTracking(isActivated: Boolean) {
        if (isActivated) {
            trackingManager.isGoogleAnalyticsAllowed = true
            TrackingUtils.init(context)
            TrackingUtils.turnOn()
        } else {
            TrackingUtils.turnOff()
            trackingManager.isGoogleAnalyticsAllowed = false
        }
    }
}
