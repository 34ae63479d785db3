/*
 * Creates RefreshPaymentTurnoversUseCase for Koin from the scope's local and remote turnover
 * repositories, the account-setting upsert use case and a clock.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.RefreshPaymentTurnoversUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RefreshPaymentTurnoversUseCaseFactory :
    Function2<Scope, ParametersHolder, RefreshPaymentTurnoversUseCase> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): RefreshPaymentTurnoversUseCase {
        // The clock comes from the scope, so whichever clock definition is registered decides the
        // time this use case sees.
        return RefreshPaymentTurnoversUseCase(
            turnoversRepositoryLocal = scope.get(),
            turnoversRepository = scope.get(),
            upsertAccountSettingUseCase = scope.get(),
            clock = scope.get()
        )
    }
}
