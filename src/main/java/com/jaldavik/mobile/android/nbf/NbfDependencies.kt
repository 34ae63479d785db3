/*
 * Holds one navigation badge marker, built on first access from the injected menu data, feature
 * and data managers.
 */
package com.jaldavik.mobile.android.nbf

import com.jaldavik.mobile.android.nbf.navigation.NbfNavigationBadgeMarker

object NbfDependencies {
    val nbfNavigationBadgeMarker by lazy {
        NbfNavigationBadgeMarker(
            menuDataManager = injectMenuDataManager(),
            featureManager = injectFeatureManager(),
            dataManager = injectDataManager(),
        )
    }
}
