/*
 * Builds a LoadStandingOrdersUseCase for Koin from the scope's StandingOrderRepository.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.repository.StandingOrderRepository
import com.jaldavik.mobile.android.mka.domain.usecase.standingorder.LoadStandingOrdersUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoadStandingOrdersUseCaseFactory :
    Function2<Scope, ParametersHolder, LoadStandingOrdersUseCase> {
    /**
     * Returns a fresh use case per invoke; whether Koin caches it depends on how this factory is
     * registered.
     */
    override fun invoke(
        scope: Scope,
        holder: ParametersHolder
    ): LoadStandingOrdersUseCase = LoadStandingOrdersUseCase(scope.get<StandingOrderRepository>())
}
