/*
 * Koin definition that builds LoadLocalTurnoversByFeatureUseCase from four dependencies fetched
 * from the scope.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.LoadLocalTurnoversByFeatureUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LoadLocalTurnoversByFeatureUseCaseFactory :
    Function2<Scope, ParametersHolder, LoadLocalTurnoversByFeatureUseCase> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): LoadLocalTurnoversByFeatureUseCase =
        LoadLocalTurnoversByFeatureUseCase(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
