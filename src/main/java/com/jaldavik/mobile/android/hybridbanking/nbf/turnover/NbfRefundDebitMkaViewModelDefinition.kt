/*
 * Builds an NbfRefundDebitMkaViewModel for Koin from two caller-supplied strings, the refund-debit
 * and giro-turnover lookup use cases taken from MkaLib.facade, and the formatter and error handler
 * resolved from the scope.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover

import com.jaldavik.mobile.android.core.types.SFDateTimeFormatter
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.refunddebit.NbfRefundDebitMkaViewModel
import com.jaldavik.mobile.android.mka.MkaLib
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NbfRefundDebitMkaViewModelDefinition :
    Function2<Scope, ParametersHolder, NbfRefundDebitMkaViewModel> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): NbfRefundDebitMkaViewModel {
        // Both strings are read by position only, so callers must pass them in this order;
        // swapping them still compiles but silently hands each value to the wrong constructor
        // argument.
        return NbfRefundDebitMkaViewModel(
            parametersHolder.elementAt<String>(0, String::class),
            parametersHolder.elementAt<String>(1, String::class),
            MkaLib.facade.turnover.refundDebitWithOrderIdUseCase,
            MkaLib.facade.turnover.getGiroTurnoverByIdUseCase,
            scope.get<SFDateTimeFormatter>(),
            scope.get<ErrorBottomSheetHandler>()
        )
    }

}
