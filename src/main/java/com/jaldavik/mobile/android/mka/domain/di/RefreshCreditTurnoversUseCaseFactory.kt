/*
 * Builds a RefreshCreditTurnoversUseCase for Koin, wiring the local credit turnover store,
 * CreditTurnoversRepository, the account-setting upsert use case and an SFClock from the
 * requesting scope.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.core.types.SFClock
import com.jaldavik.mobile.android.mka.domain.repository.CreditTurnoversRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.usecase.account.UpsertAccountSettingUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.CreditTurnoversRepository
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.RefreshCreditTurnoversUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RefreshCreditTurnoversUseCaseFactory :
    Function2<Scope, ParametersHolder, RefreshCreditTurnoversUseCase> {
    /**
     * Constructor arguments are positional; because each get names its type, a reordered call
     * fails to compile unless two parameters share a type.
     */
    override fun invoke(
        scope: Scope,
        holder: ParametersHolder,
    ): RefreshCreditTurnoversUseCase = RefreshCreditTurnoversUseCase(
        scope.get<CreditTurnoversRepositoryLocal>(),
        scope.get<CreditTurnoversRepository>(),
        scope.get<UpsertAccountSettingUseCase>(),
        scope.get<SFClock>()
    )
}
