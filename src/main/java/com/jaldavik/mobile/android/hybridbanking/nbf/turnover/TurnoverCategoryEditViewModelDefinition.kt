/*
 * Creates a TurnoverCategoryEditViewModel from a caller-given edit mode and a list of selected
 * category ids. It pairs them with MkaLib's category-loading and part-turnover change use cases
 * and with the scope's error handler and resource provider.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover

import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.category.TurnoverCategoryEditMode
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.category.TurnoverCategoryEditViewModel
import com.jaldavik.mobile.android.mka.MkaLib
import com.jaldavik.mobile.android.mka.presentation.providers.ResourceProvider
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TurnoverCategoryEditViewModelDefinition :
    Function2<Scope, ParametersHolder, TurnoverCategoryEditViewModel> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): TurnoverCategoryEditViewModel {
        // Parameters are positional: index 0 is the edit mode and index 1 is the selected id list,
        // so callers must pass both in that order.
        val mode = parametersHolder.elementAt<TurnoverCategoryEditMode>(0, TurnoverCategoryEditMode::class)
        // Only List is checked at runtime. Because of generic erasure, the Int element type is
        // assumed, not verified.
        val selectedIds = parametersHolder.elementAt<List<Int>>(1, List::class)
        // Both use cases come from the MkaLib facade, not from the Koin scope.
        return TurnoverCategoryEditViewModel(
            mode,
            selectedIds,
            MkaLib.facade.turnover.loadTurnoverCategoriesUseCase,
            MkaLib.facade.turnover.changePartTurnoverUseCase,
            scope.get<ErrorBottomSheetHandler>(),
            scope.get<ResourceProvider>()
        )
    }

}
