/*
 * Builds a GetPaymentTurnoverByAccountUseCase for Koin and resolves its single dependency from the
 * requesting scope.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.GetPaymentTurnoverByAccountUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Defines how to construct a [GetPaymentTurnoverByAccountUseCase] instance.
 */
internal object GetPaymentTurnoverByAccountUseCaseFactory :
    (Scope, ParametersHolder) -> GetPaymentTurnoverByAccountUseCase
{
    override fun invoke(scope: Scope, holder: ParametersHolder): GetPaymentTurnoverByAccountUseCase
    {
        // Type inference on the constructor parameter decides which definition is fetched, and a
        // missing definition makes this call throw.
        return GetPaymentTurnoverByAccountUseCase(scope.get())
    }
}
