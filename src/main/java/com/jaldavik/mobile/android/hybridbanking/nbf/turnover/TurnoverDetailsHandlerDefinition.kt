/*
 * Gives Koin a fresh TurnoverDetailsHandler on each invoke, built with no arguments; neither the
 * scope nor the parameters holder is consulted.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover

import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.TurnoverDetailsHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TurnoverDetailsHandlerDefinition :
    Function2<Scope, ParametersHolder, TurnoverDetailsHandler> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): TurnoverDetailsHandler {
        return TurnoverDetailsHandler()
    }

}
