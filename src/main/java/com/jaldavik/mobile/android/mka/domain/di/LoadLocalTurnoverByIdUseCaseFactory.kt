/*
 * Builds a LoadLocalTurnoverByIdUseCase for Koin and resolves each of its four constructor
 * arguments from the scope.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.LoadLocalTurnoverByIdUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Defines how to construct a [LoadLocalTurnoverByIdUseCase] instance.
 */

internal object LoadLocalTurnoverByIdUseCaseFactory : (Scope, ParametersHolder) -> LoadLocalTurnoverByIdUseCase
{
    override fun invoke(scope: Scope, holder: ParametersHolder): LoadLocalTurnoverByIdUseCase
    {
        // Each lookup is typed by the constructor parameter in the same position, so reordering or
        // retyping those parameters changes what is resolved, and any type without a definition
        // makes construction throw.
        return LoadLocalTurnoverByIdUseCase(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
