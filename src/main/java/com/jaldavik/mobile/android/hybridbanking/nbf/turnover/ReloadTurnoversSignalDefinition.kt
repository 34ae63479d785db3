/*
 * Provides a new ReloadTurnoversSignal on each invoke, without taking dependencies from the scope
 * or reading any parameters.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReloadTurnoversSignalDefinition :
    Function2<Scope, ParametersHolder, ReloadTurnoversSignal> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ReloadTurnoversSignal {
        return ReloadTurnoversSignal()
    }

}
