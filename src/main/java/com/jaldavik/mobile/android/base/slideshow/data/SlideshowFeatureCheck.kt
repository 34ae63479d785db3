/*
 * Decides whether every requested slideshow feature key is active. hasAllFeatures trims each key,
 * skips blank ones and asks featureActive. featureActive maps each key to a FeatureManager flag or
 * to the giro pay registration state.
 */
package com.jaldavik.mobile.android.base.slideshow.data

import android.text.TextUtils

import com.jaldavik.mobile.android.base.app.BaseGiroPayManager
import com.jaldavik.mobile.android.base.app.FeatureManager

/**
 * SlideShow Feature Check
 */
class SlideshowFeatureCheck(val featureManager: FeatureManager, private var giroPayManager: BaseGiroPayManager) {

    /**
     * Check the feature list and return true or false depending on the enabled features
     */
    fun hasAllFeatures(vararg features: String): Boolean {
        for (feature in features) {
            // Strips characters up to and including space from both ends, so " GIRO_PAY_ALLOWED "
            // still matches.
            val trimmedFeature = feature.trim { it <= ' ' }
            if (!TextUtils.isEmpty(trimmedFeature) && !featureActive(trimmedFeature)) {
                return false
            }
        }
        // Calling with no keys, or only blank ones, returns true.
        return true
    }

    private fun featureActive(feature: String): Boolean {
        // Compares the SlideShowFeature string values, so an unknown key counts as inactive and
        // fails the check.
        return when (feature) {
            SlideShowFeature.GIRO_PAY_ALLOWED.value ->
                featureManager.isGiroPayAllowed
            SlideShowFeature.HAS_NO_GIRO_PAY_REGISTRATION.value ->
                hasNoGiroPayRegistration()
            SlideShowFeature.PHOTO_TRANSFER_ALLOWED.value ->
                featureManager.isPhotoTransferAllowed
            else -> false
        }
    }

    private fun hasNoGiroPayRegistration(): Boolean {
        return !giroPayManager.hasRegistration()
    }
}
