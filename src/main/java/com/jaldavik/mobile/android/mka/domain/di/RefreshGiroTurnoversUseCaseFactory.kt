/*
 * Builds a RefreshGiroTurnoversUseCase for Koin, mirroring the credit factory with the giro local
 * and non-local repositories, UpsertAccountSettingUseCase and an SFClock.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.core.types.SFClock
import com.jaldavik.mobile.android.mka.domain.repository.GiroTurnoversRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.usecase.account.UpsertAccountSettingUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.GiroTurnoversRepository
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.RefreshGiroTurnoversUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RefreshGiroTurnoversUseCaseFactory :
    Function2<Scope, ParametersHolder, RefreshGiroTurnoversUseCase> {
    /**
     * SFClock comes from the scope rather than being created here, so the clock the use case sees
     * is whatever that scope registers.
     */
    override fun invoke(
        scope: Scope,
        holder: ParametersHolder,
    ): RefreshGiroTurnoversUseCase = RefreshGiroTurnoversUseCase(
        scope.get<GiroTurnoversRepositoryLocal>(),
        scope.get<GiroTurnoversRepository>(),
        scope.get<UpsertAccountSettingUseCase>(),
        scope.get<SFClock>()
    )
}
