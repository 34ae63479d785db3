/*
 * Builds a ChangePartTurnoverUseCase for Koin by resolving its three dependencies from the
 * requesting scope.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.coredomain.usecase.account.GetAccountLocalUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.ChangePartTurnoverUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.ChangePartTurnoversUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.LoadLocalTurnoverByIdUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Implementing Function2<Scope, ParametersHolder, T> gives the object the shape of a Koin
 * definition lambda.
 */
internal object ChangePartTurnoverUseCaseFactory :
    Function2<Scope, ParametersHolder, ChangePartTurnoverUseCase> {
    /**
     * Arguments are positional, and ChangePartTurnoversUseCase must itself be resolvable in this
     * scope, or get throws.
     */
    override fun invoke(
        scope: Scope,
        holder: ParametersHolder
    ): ChangePartTurnoverUseCase = ChangePartTurnoverUseCase(
        scope.get<LoadLocalTurnoverByIdUseCase>(),
        scope.get<GetAccountLocalUseCase>(),
        scope.get<ChangePartTurnoversUseCase>()
    )
}
