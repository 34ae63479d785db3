/*
 * Creates an NbfTurnoverTagEditViewModel from a caller-supplied TurnoverTagEditMode, combining
 * MkaLib's tag-loading and part-turnover change use cases with the scope's error handler and
 * resource provider.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover

import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.tag.NbfTurnoverTagEditViewModel
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.tag.TurnoverTagEditMode
import com.jaldavik.mobile.android.mka.MkaLib
import com.jaldavik.mobile.android.mka.presentation.providers.ResourceProvider
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetHandler
import kotlinx.coroutines.Dispatchers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NbfTurnoverTagEditViewModelDefinition :
    Function2<Scope, ParametersHolder, NbfTurnoverTagEditViewModel> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): NbfTurnoverTagEditViewModel {
        // The edit mode must be the first parameter, because elementAt reads index 0 as a
        // TurnoverTagEditMode.
        val editMode = parametersHolder.elementAt<TurnoverTagEditMode>(0, TurnoverTagEditMode::class)
        // Dispatchers.IO is fixed here rather than taken from the scope, so changing the view
        // model's dispatcher means editing this definition.
        return NbfTurnoverTagEditViewModel(
            editMode,
            MkaLib.facade.turnover.loadTurnoverTagsUseCase,
            MkaLib.facade.turnover.changePartTurnoverUseCase,
            scope.get<ErrorBottomSheetHandler>(),
            scope.get<ResourceProvider>(),
            Dispatchers.IO
        )
    }

}
