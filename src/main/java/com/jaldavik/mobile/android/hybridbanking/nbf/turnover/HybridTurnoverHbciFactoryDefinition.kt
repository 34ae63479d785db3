/*
 * Supplies Koin with a HybridTurnoverHbciFactory: each invoke builds a new instance around the
 * SFDateTimeFormatter resolved from the requesting scope, and ignores any parameters passed in.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover

import com.jaldavik.mobile.android.core.types.SFDateTimeFormatter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HybridTurnoverHbciFactoryDefinition :
    Function2<Scope, ParametersHolder, HybridTurnoverHbciFactory> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): HybridTurnoverHbciFactory {
        return HybridTurnoverHbciFactory(scope.get<SFDateTimeFormatter>())
    }

}
