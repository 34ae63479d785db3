/*
 * Builds a ChangePartTurnoversUseCase for Koin from six scope-resolved dependencies: the local
 * turnover loader, the giro, credit and payment local repositories, the local account use case and
 * the misc repository.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.coredomain.usecase.account.GetAccountLocalUseCase
import com.jaldavik.mobile.android.mka.domain.repository.CreditTurnoversRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.repository.GiroTurnoversRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.repository.PaymentTurnoversRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.repository.TurnoverMiscRepository
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.ChangePartTurnoversUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.LoadLocalTurnoverByIdUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The object holds no state, so one instance serves every resolution, while each invoke still
 * constructs a fresh use case.
 */
internal object ChangePartTurnoversUseCaseFactory :
    Function2<Scope, ParametersHolder, ChangePartTurnoversUseCase> {
    /**
     * Each get resolves at call time, so a type missing from the scope makes get throw here.
     */
    override fun invoke(
        scope: Scope,
        holder: ParametersHolder
    ): ChangePartTurnoversUseCase = ChangePartTurnoversUseCase(
        scope.get<LoadLocalTurnoverByIdUseCase>(),
        scope.get<GiroTurnoversRepositoryLocal>(),
        scope.get<CreditTurnoversRepositoryLocal>(),
        scope.get<PaymentTurnoversRepositoryLocal>(),
        scope.get<GetAccountLocalUseCase>(),
        scope.get<TurnoverMiscRepository>()
    )
}
