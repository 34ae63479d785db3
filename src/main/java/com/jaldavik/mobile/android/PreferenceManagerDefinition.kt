/*
 * Builds a Koin definition that returns the PreferenceManager singleton; the scope and parameters
 * go unused.
 */
package com.jaldavik.mobile.android

import com.jaldavik.smob.android.data.PreferenceManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

fun PreferenceManagerDefinition(): (Scope, ParametersHolder) -> PreferenceManager {
    return invoke@{ scope, _ ->
        PreferenceManager.getInstance()
    }
}
