/*
 * Supplies a Koin definition that builds CleanupAccountSettingsUseCase, pulling its
 * accountSettingsRepositoryLocal from the scope the lambda is invoked on.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.usecase.account.CleanupAccountSettingsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val CleanupAccountSettingsUseCaseDefinition:
    Scope.(ParametersHolder) -> CleanupAccountSettingsUseCase = {
    CleanupAccountSettingsUseCase(
        accountSettingsRepositoryLocal = get()
    )
}
