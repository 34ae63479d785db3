/*
 * Builds SendStandingOrderUseCase for Koin, handing it the standing order repository resolved from
 * the calling scope.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.repository.StandingOrderRepository
import com.jaldavik.mobile.android.mka.domain.usecase.SendStandingOrderUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * DI Definition - creates SendStandingOrderUseCase instance for application.
 */
internal object SendStandingOrderUseCaseDefinition :
    Function2<Scope, ParametersHolder, SendStandingOrderUseCase> {

    override fun invoke(scope: Scope, params: ParametersHolder): SendStandingOrderUseCase {
        // StandingOrderRepository is also what UpdateStandingOrderUseCaseDefinition resolves, so
        // both use cases get whatever instance its registration yields.
        return SendStandingOrderUseCase(
            scope.get<StandingOrderRepository>()
        )
    }
}
