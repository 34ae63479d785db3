package com.jaldavik.mobile.android.nbf.notifications

import com.jaldavik.mobile.android.base.app.FeatureManager
import com.jaldavik.smob.android.data.DataManager

/**
 * Whether the postbox (the messages screen) has anything to offer: the central message system is
 * switched on, or a user's bank gave a postbox (Postfach) URL.
 */
class PostboxAvailabilityRepository(
    private val dataManager: DataManager,
    private val featureManager: FeatureManager,
) {
    fun isPostboxAvailable(): Boolean =
        featureManager.isMessageSystemActive || dataManager.benutzer.orEmpty().any { it.hasPostfachUrl() }
}
