/*
 * Supplies a Koin definition that builds CleanUpAfterFusionUseCase from seven local repositories,
 * each looked up by type in the surrounding scope.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.usecase.CleanUpAfterFusionUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each get() infers its type from the named constructor parameter, so a repository absent from the
 * Koin graph makes resolution throw when this runs.
 */
internal val CleanUpAfterFusionUseCaseDefinition: Scope.(ParametersHolder) -> CleanUpAfterFusionUseCase = {
    CleanUpAfterFusionUseCase(
        accountRepositoryLocal = get(),
        accountSettingsRepositoryLocal = get(),
        advancedAccountInformationRepositoryLocal = get(),
        templateRepositoryLocal = get(),
        giroTurnoverRepositoryLocal = get(),
        paymentTurnoversRepositoryLocal = get(),
        creditTurnoversRepositoryLocal = get()
    )
}
