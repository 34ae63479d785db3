/*
 * Assembles the Converter for the part-turnover splitting screen from MkaLib's category-loading
 * use case and the scope's formatter and resource provider; no caller parameters are read.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover

import com.jaldavik.mobile.android.core.types.SFDateTimeFormatter
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.partturnover.PartTurnoverSplittingPresentation
import com.jaldavik.mobile.android.mka.MkaLib
import com.jaldavik.mobile.android.mka.presentation.providers.ResourceProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PartTurnoverSplittingConverterDefinition :
    Function2<Scope, ParametersHolder, PartTurnoverSplittingPresentation.Converter> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PartTurnoverSplittingPresentation.Converter {
        // The category use case comes from the global MkaLib facade, not Koin, so replacing it in
        // a scope does not affect this converter.
        return PartTurnoverSplittingPresentation.Converter(
            MkaLib.facade.turnover.loadTurnoverCategoriesUseCase,
            scope.get<SFDateTimeFormatter>(),
            scope.get<ResourceProvider>()
        )
    }

}
