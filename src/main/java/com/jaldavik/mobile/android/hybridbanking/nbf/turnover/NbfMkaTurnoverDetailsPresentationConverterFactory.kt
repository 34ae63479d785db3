/*
 * Builds the Mka turnover details converter, which takes no parameter and is not tied to one
 * account. The content factory and list converter are constructed here around the banking
 * application and a formatter from the scope. The details handler and resource provider are
 * resolved from the scope, and the category loading use case comes from the MkaLib facade.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover

import com.jaldavik.mobile.android.core.types.SFDateTimeFormatter
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.MkaTurnoverDetailsContentFactory
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.NbfMkaTurnoverDetailsPresentationConverter
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.TurnoverDetailsHandler
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.list.TurnoverListHybridPresentationConverter
import com.jaldavik.mobile.android.mka.MkaLib
import com.jaldavik.mobile.android.mka.presentation.providers.ResourceProvider
import com.jaldavik.mobile.android.nbf.createSFOffsetClock
import com.jaldavik.mobile.android.nbf.injectBankingApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NbfMkaTurnoverDetailsPresentationConverterFactory : (Scope, ParametersHolder) -> NbfMkaTurnoverDetailsPresentationConverter {
    override fun invoke(scope: Scope, params: ParametersHolder): NbfMkaTurnoverDetailsPresentationConverter {
        val resourceProvider = scope.get<ResourceProvider>()
        return NbfMkaTurnoverDetailsPresentationConverter(
            mkaTurnoverDetailsContentFactory = MkaTurnoverDetailsContentFactory(
                injectBankingApplication(),
                scope.get<SFDateTimeFormatter>()
            ),
            turnoverDetailsHandler = scope.get<TurnoverDetailsHandler>(),
            turnoverListMkaPresentationConverter = TurnoverListHybridPresentationConverter(
                scope.get<SFDateTimeFormatter>(),
                createSFOffsetClock(),
                injectBankingApplication()
            ),
            loadTurnoverCategoriesUseCase = MkaLib.facade.turnover.loadTurnoverCategoriesUseCase,
            resourceProvider = resourceProvider,
        )
    }
}
