/*
 * Supplies a Koin definition that builds ObserveAccountSettingsUseCase, resolving
 * accountSettingsRepositoryLocal from the scope each time the lambda is invoked.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.usecase.account.ObserveAccountSettingsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ObserveAccountSettingsUseCaseDefinition:
    Scope.(ParametersHolder) -> ObserveAccountSettingsUseCase = {
    ObserveAccountSettingsUseCase(
        accountSettingsRepositoryLocal = get()
    )
}
