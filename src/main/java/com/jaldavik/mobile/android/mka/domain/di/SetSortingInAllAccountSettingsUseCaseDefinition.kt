/*
 * Supplies a Koin definition that builds SetSortingInAllAccountSettingsUseCase, resolving
 * accountSettingsRepositoryLocal by type from the Koin scope the lambda runs on.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.usecase.account.SetSortingInAllAccountSettingsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val SetSortingInAllAccountSettingsUseCaseDefinition: Scope.(ParametersHolder) -> SetSortingInAllAccountSettingsUseCase = {
    SetSortingInAllAccountSettingsUseCase(
        accountSettingsRepositoryLocal = get()
    )
}
