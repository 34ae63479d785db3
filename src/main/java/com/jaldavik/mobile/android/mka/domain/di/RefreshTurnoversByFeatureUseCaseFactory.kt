package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.RefreshTurnoversByFeatureUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RefreshTurnoversByFeatureUseCaseFactory :
    Function2<Scope, ParametersHolder, RefreshTurnoversByFeatureUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RefreshTurnoversByFeatureUseCase {
        // Named arguments make their order irrelevant. Each of the twelve is resolved by its
        // parameter type, and a missing binding fails here at resolution.
        return RefreshTurnoversByFeatureUseCase(
            resolver = scope.get(),
            refreshGiroTurnoversUseCase = scope.get(),
            refreshCreditTurnoversUseCase = scope.get(),
            refreshPaymentTurnoversUseCase = scope.get(),
            paymentTurnoverLocal = scope.get(),
            getAccountLocalUseCase = scope.get(),
            getAccountSettingsUseCase = scope.get(),
            upsertAccountSettingUseCase = scope.get(),
            clock = scope.get(),
            configParser = scope.get(),
            config = scope.get(),
            securityMethodSelectionRepositoryLocal = scope.get(),
        )
    }
}
