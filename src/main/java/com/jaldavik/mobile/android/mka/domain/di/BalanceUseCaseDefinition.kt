/*
 * Builds BalanceUseCase for Koin, acting directly as the definition function that a module
 * registers.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.repository.AccountRepository
import com.jaldavik.mobile.android.mka.domain.usecase.BalanceUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * DI Definition - creates BalanceUseCase instance for application.
 */
internal object BalanceUseCaseDefinition : Function2<Scope, ParametersHolder, BalanceUseCase> {

    override fun invoke(scope: Scope, params: ParametersHolder): BalanceUseCase {
        // AccountRepository is resolved from the calling scope each time this function is invoked.
        return BalanceUseCase(scope.get<AccountRepository>())
    }
}
