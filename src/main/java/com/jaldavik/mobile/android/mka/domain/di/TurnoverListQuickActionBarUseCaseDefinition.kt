/*
 * Builds TurnoverListQuickActionBarUseCase for Koin, backed only by local account data resolved
 * from the calling scope.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.coredomain.repository.AccountRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.usecase.TurnoverListQuickActionBarUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Dependency injection definition - creates TurnoverListQuickActionBarUseCase instance for application.
 */
internal object TurnoverListQuickActionBarUseCaseDefinition : Function2<Scope, ParametersHolder, TurnoverListQuickActionBarUseCase> {

    override fun invoke(scope: Scope, params: ParametersHolder): TurnoverListQuickActionBarUseCase {
        // AccountRepositoryLocal comes from the coredomain package, the same type
        // SendInstantPaymentUseCaseDefinition resolves; Koin throws here if it is undefined.
        return TurnoverListQuickActionBarUseCase(
            scope.get<AccountRepositoryLocal>()
        )
    }
}
