/*
 * Builds a Koin definition that returns the BrandingPreferences singleton; it does not use the
 * resolving scope or any passed parameters.
 */
package com.jaldavik.mobile.android

import com.jaldavik.mobile.android.base.data.BrandingPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

fun BrandingPreferencesDefinition(): (Scope, ParametersHolder) -> BrandingPreferences {
    return invoke@{ scope, _ ->
        BrandingPreferences.getInstance()
    }
}
