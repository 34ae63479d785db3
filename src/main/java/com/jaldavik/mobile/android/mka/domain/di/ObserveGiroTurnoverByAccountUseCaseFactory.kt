/*
 * Builds an ObserveGiroTurnoverByAccountUseCase for Koin and backs it with the
 * GiroTurnoversRepositoryLocal registered in the scope.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.repository.GiroTurnoversRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.ObserveGiroTurnoverByAccountUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Defines how to construct a [ObserveGiroTurnoverByAccountUseCase] instance.
 */

internal object ObserveGiroTurnoverByAccountUseCaseFactory :
    (Scope, ParametersHolder) -> ObserveGiroTurnoverByAccountUseCase
{
    override fun invoke(scope: Scope, holder: ParametersHolder): ObserveGiroTurnoverByAccountUseCase
    {
        // Naming GiroTurnoversRepositoryLocal as the type argument pins the lookup to that exact
        // type, and Koin throws here if it has no definition for it.
        return ObserveGiroTurnoverByAccountUseCase(scope.get<GiroTurnoversRepositoryLocal>())
    }
}
