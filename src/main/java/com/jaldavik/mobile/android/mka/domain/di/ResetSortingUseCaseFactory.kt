/*
 * Builds ResetSortingInAllAccountSettingsUseCase for Koin from the single local account-settings
 * repository in the scope. The object's name is shorter than the type it returns, so search by the
 * return type.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.usecase.account.ResetSortingInAllAccountSettingsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ResetSortingUseCaseFactory : Function2<Scope, ParametersHolder, ResetSortingInAllAccountSettingsUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ResetSortingInAllAccountSettingsUseCase =
        ResetSortingInAllAccountSettingsUseCase(
            accountSettingsRepositoryLocal = scope.get()
        )
}
