/*
 * Builds an ObserveCreditTurnoverByAccountUseCase for Koin and backs it with the
 * CreditTurnoversRepositoryLocal found in the scope.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.repository.CreditTurnoversRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.ObserveCreditTurnoverByAccountUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Defines how to construct a [ObserveCreditTurnoverByAccountUseCase] instance.
 */
internal object ObserveCreditTurnoverByAccountUseCaseFactory :
    (Scope, ParametersHolder) -> ObserveCreditTurnoverByAccountUseCase
{
    override fun invoke(
        scope: Scope,
        holder: ParametersHolder
    ): ObserveCreditTurnoverByAccountUseCase
    {
        // The explicit type argument makes the lookup target CreditTurnoversRepositoryLocal
        // directly instead of relying on inference from the constructor parameter, and resolution
        // throws if that type is not registered.
        return ObserveCreditTurnoverByAccountUseCase(scope.get<CreditTurnoversRepositoryLocal>())
    }
}
