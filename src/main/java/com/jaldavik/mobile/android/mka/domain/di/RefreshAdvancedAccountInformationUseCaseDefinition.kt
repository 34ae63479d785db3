/*
 * Supplies a Koin definition for RefreshAdvancedAccountInformationUseCase, handing it two
 * separately resolved dependencies, repository and repositoryLocal, both taken from the current
 * scope.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.usecase.RefreshAdvancedAccountInformationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val RefreshAdvancedAccountInformationUseCaseDefinition:
    Scope.(ParametersHolder) -> RefreshAdvancedAccountInformationUseCase = {
    RefreshAdvancedAccountInformationUseCase(
        repository = get(),
        repositoryLocal = get()
    )
}
