/*
 * Builds a Koin definition that returns the TrackingManager singleton; the scope and parameters go
 * unused.
 */
package com.jaldavik.mobile.android

import com.jaldavik.mobile.android.base.tracking.TrackingManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

fun TrackingManagerDefinition(): (Scope, ParametersHolder) -> TrackingManager {
    return invoke@{ scope, _ ->
        TrackingManager.getInstance()
    }
}
