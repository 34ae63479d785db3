/*
 * Builds a PartTurnoverSplittingViewModel from an account id and a turnover id passed by the
 * caller. The two MkaLib use cases come from the global facade. The turnover factory, error
 * handler, resource provider and converter are resolved from the Koin scope, so each of them needs
 * a definition in that scope when this one runs.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover

import com.jaldavik.mobile.android.hybridbanking.account.HybridAccount
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.partturnover.PartTurnoverSplittingPresentation
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.partturnover.PartTurnoverSplittingViewModel
import com.jaldavik.mobile.android.mka.MkaLib
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.ChangePartTurnoversUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.LoadLocalTurnoverByIdUseCase
import com.jaldavik.mobile.android.mka.presentation.providers.ResourceProvider
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PartTurnoverSplittingViewModelDefinition :
    Function2<Scope, ParametersHolder, PartTurnoverSplittingViewModel> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PartTurnoverSplittingViewModel {
        // Parameters are positional: index 0 is the account id and index 1 is the turnover id
        // string.
        val accountId = parametersHolder.elementAt<HybridAccount.Id>(0, HybridAccount.Id::class)
        val turnoverId = parametersHolder.elementAt<String>(1, String::class)
        val mkaLoadLocalTurnoverByIdUseCase: LoadLocalTurnoverByIdUseCase =
            MkaLib.facade.turnover.loadLocalTurnoverByIdUseCase
        val mkaChangePartTurnoversUseCase: ChangePartTurnoversUseCase =
            MkaLib.facade.turnover.changePartTurnoversUseCase
        // This factory is resolved from the scope rather than built here, so it follows whatever
        // definition registers HybridTurnoverMkaFactory in that scope.
        val turnoverMkaFactory = scope.get<HybridTurnoverMkaFactory>()
        val errorBottomSheetHandler = scope.get<ErrorBottomSheetHandler>()
        val resourceProvider = scope.get<ResourceProvider>()
        // The converter is likewise taken from the scope, so its use case, formatter and resource
        // provider come from the Converter's own definition.
        val converter = scope.get<PartTurnoverSplittingPresentation.Converter>()
        // The constructor takes the change use case before the load use case, the reverse of the
        // order of the local declarations above.
        return PartTurnoverSplittingViewModel(
            accountId,
            turnoverId,
            mkaChangePartTurnoversUseCase,
            mkaLoadLocalTurnoverByIdUseCase,
            turnoverMkaFactory,
            errorBottomSheetHandler,
            resourceProvider,
            converter
        )
    }

}
