/*
 * Builds a new HybridTurnoverMkaFactory on each invoke, wiring in the scope's SFDateTimeFormatter;
 * the parameters holder is unused, so callers need pass nothing.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover

import com.jaldavik.mobile.android.core.types.SFDateTimeFormatter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HybridTurnoverMkaFactoryDefinition :
    Function2<Scope, ParametersHolder, HybridTurnoverMkaFactory> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): HybridTurnoverMkaFactory {
        return HybridTurnoverMkaFactory(scope.get<SFDateTimeFormatter>())
    }

}
