/*
 * Builds a Koin definition that returns the RequestManager singleton; the scope and parameters go
 * unused.
 */
package com.jaldavik.mobile.android

import com.jaldavik.smob.android.communication.RequestManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

fun RequestManagerDefinition(): (Scope, ParametersHolder) -> RequestManager {
    return invoke@{ scope, _ ->
        RequestManager.getInstance()
    }
}
