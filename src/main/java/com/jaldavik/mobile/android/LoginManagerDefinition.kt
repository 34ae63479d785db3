/*
 * Builds a Koin definition that returns the LoginManager singleton and ignores the resolving scope
 * and any parameters.
 */
package com.jaldavik.mobile.android

import com.jaldavik.mobile.android.base.app.LoginManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

fun LoginManagerDefinition(): (Scope, ParametersHolder) -> LoginManager {
    return invoke@{ scope, _ ->
        LoginManager.getInstance()
    }
}
