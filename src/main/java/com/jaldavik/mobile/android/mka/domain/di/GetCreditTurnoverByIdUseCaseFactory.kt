/*
 * Creates a GetCreditTurnoverByIdUseCase whenever Koin resolves one, taking its dependency from
 * the given scope.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.GetCreditTurnoverByIdUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Defines how to construct a [GetCreditTurnoverByIdUseCase] instance.
 */

internal object GetCreditTurnoverByIdUseCaseFactory : (Scope, ParametersHolder) -> GetCreditTurnoverByIdUseCase
{
    override fun invoke(scope: Scope, holder: ParametersHolder): GetCreditTurnoverByIdUseCase
    {
        // This object holds no state and constructs a new use case, with a freshly resolved
        // argument, on every call.
        return GetCreditTurnoverByIdUseCase(scope.get())
    }
}
