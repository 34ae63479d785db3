/*
 * Constructs a GetGiroTurnoverByIdUseCase on Koin's request and uses the scope to satisfy its
 * single constructor argument.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.GetGiroTurnoverByIdUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Defines how to construct a [GetGiroTurnoverByIdUseCase] instance.
 */

internal object GetGiroTurnoverByIdUseCaseFactory : (Scope, ParametersHolder) -> GetGiroTurnoverByIdUseCase
{
    override fun invoke(scope: Scope, holder: ParametersHolder): GetGiroTurnoverByIdUseCase
    {
        // No state is kept between calls, and each call builds a new use case around whatever the
        // scope returns.
        return GetGiroTurnoverByIdUseCase(scope.get())
    }
}
