/*
 * Builds a Koin definition lambda that reads the app derivative config from the BankingApplication
 * singleton and ignores both the scope and any parameters.
 */
package com.jaldavik.mobile.android

import com.jaldavik.smob.android.data.AppDerivativeConfig
import com.jaldavik.smob.android.data.BankingApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

fun AppDerivativeConfigDefinition(): (Scope, ParametersHolder) -> AppDerivativeConfig {
    return invoke@{ scope, _ ->
        BankingApplication.getInstance().appDerivativeConfig
    }
}
