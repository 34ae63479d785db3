/*
 * Builds UpdateStandingOrderUseCase for Koin, passing it the standing order repository from the
 * calling scope.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.repository.StandingOrderRepository
import com.jaldavik.mobile.android.mka.domain.usecase.UpdateStandingOrderUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * DI Definition - creates UpdateStandingOrderUseCase instance for application.
 */
internal object UpdateStandingOrderUseCaseDefinition :
    Function2<Scope, ParametersHolder, UpdateStandingOrderUseCase> {

    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): UpdateStandingOrderUseCase {
        // Shares the StandingOrderRepository definition with SendStandingOrderUseCaseDefinition,
        // so creating and updating standing orders reach the same repository type.
        return UpdateStandingOrderUseCase(scope.get<StandingOrderRepository>())
    }
}
