package com.jaldavik.mobile.android.base.app

import android.content.Context

interface SfmFeatureService {
    /**
     * Reloads the features.
     * @param context the context
     */
    fun refreshFeatures(context: Context)

    /**
     * Contract only; what counts as initialized is left to implementations.
     */
    fun featuresInitialized(): Boolean

}
