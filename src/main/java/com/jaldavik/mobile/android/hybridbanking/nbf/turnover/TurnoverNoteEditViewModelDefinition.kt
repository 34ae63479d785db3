/*
 * Builds a TurnoverNoteEditViewModel from four caller-supplied strings and MkaLib's create, change
 * and delete note use cases, with the error handler resolved from the scope.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover

import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.note.TurnoverNoteEditViewModel
import com.jaldavik.mobile.android.mka.MkaLib
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TurnoverNoteEditViewModelDefinition :
    Function2<Scope, ParametersHolder, TurnoverNoteEditViewModel> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): TurnoverNoteEditViewModel {
        // All four strings are read strictly by index, 0 to 3, and share one type, so a caller
        // that passes them in a different order still compiles but assigns them to the wrong
        // arguments.
        return TurnoverNoteEditViewModel(
            parametersHolder.elementAt<String>(0, String::class),
            parametersHolder.elementAt<String>(1, String::class),
            parametersHolder.elementAt<String>(2, String::class),
            parametersHolder.elementAt<String>(3, String::class),
            MkaLib.facade.turnover.createNoteUseCase,
            MkaLib.facade.turnover.changeNoteUseCase,
            MkaLib.facade.turnover.deleteNoteUseCase,
            scope.get<ErrorBottomSheetHandler>()
        )
    }
}
