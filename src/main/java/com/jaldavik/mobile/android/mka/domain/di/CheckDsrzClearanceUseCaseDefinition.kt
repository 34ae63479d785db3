/*
 * Supplies a Koin definition lambda that builds a CheckDsrzClearanceUseCase, taking its repository
 * from the Koin scope the lambda runs in.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.usecase.ebics.CheckDsrzClearanceUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val CheckDsrzClearanceUseCaseDefinition: Scope.(ParametersHolder) -> CheckDsrzClearanceUseCase = {
    CheckDsrzClearanceUseCase(
        repository = get()
    )
}
