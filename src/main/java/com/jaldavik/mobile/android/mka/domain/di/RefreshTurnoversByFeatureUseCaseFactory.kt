/*
 * Koin definition for RefreshTurnoversByFeatureUseCase, which takes twelve dependencies from the
 * scope: per-feature giro, credit and payment use cases, local account and setting access, a
 * clock, a parser, the app config and local security-method selection storage.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.RefreshTurnoversByFeatureUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RefreshTurnoversByFeatureUseCaseFactory :
    Function2<Scope, ParametersHolder, RefreshTurnoversByFeatureUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RefreshTurnoversByFeatureUseCase {
        // All twelve are resolved eagerly on each run, so a missing definition fails here rather
        // than inside a later call.
        return RefreshTurnoversByFeatureUseCase(
            avoidTanDecisionResolver = scope.get(),
            giroUseCase = scope.get(),
            creditUseCase = scope.get(),
            paymentUseCase = scope.get(),
            paymentRepoLocal = scope.get(),
            getAccountLocalUseCase = scope.get(),
            getAccountSettingsUseCase = scope.get(),
            upsertAccountSettingUseCase = scope.get(),
            clock = scope.get(),
            parser = scope.get(),
            appConfig = scope.get(),
            securityMethodSelectionRepositoryLocal = scope.get(),
        )
    }
}
