/*
 * Creates a GetPaymentTurnoverByIdUseCase on Koin's request and takes its one constructor argument
 * from the scope.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.GetPaymentTurnoverByIdUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Defines how to construct a [GetPaymentTurnoverByIdUseCase] instance.
 */

internal object GetPaymentTurnoverByIdUseCaseFactory : (Scope, ParametersHolder) -> GetPaymentTurnoverByIdUseCase
{
    override fun invoke(scope: Scope, holder: ParametersHolder): GetPaymentTurnoverByIdUseCase
    {
        // Each invocation returns a new use case, and the dependency's type is inferred from the
        // constructor parameter.
        return GetPaymentTurnoverByIdUseCase(scope.get())
    }
}
