/*
 * Builds a Koin definition that creates a new PinManagementHandler, with no constructor arguments,
 * each time the lambda runs.
 */
package com.jaldavik.mobile.android

import com.jaldavik.mobile.android.pinmanagement.PinManagementHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

fun PinManagementHandlerDefinition(): (Scope, ParametersHolder) -> PinManagementHandler {
    return invoke@{ scope, _ ->
        PinManagementHandler()
    }
}
