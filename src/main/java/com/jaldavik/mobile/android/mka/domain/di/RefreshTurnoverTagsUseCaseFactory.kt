/*
 * Creates a RefreshTurnoverTagsUseCase on each call, combining the turnover misc repository with
 * the local tag repository, both taken from the Koin Scope.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.RefreshTurnoverTagsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RefreshTurnoverTagsUseCaseFactory : (Scope, ParametersHolder) -> RefreshTurnoverTagsUseCase {

    override operator fun invoke(scope: Scope, param: ParametersHolder) =
        RefreshTurnoverTagsUseCase(
            turnoverMiscRepository = scope.get(),
            turnoverTagRepositoryLocal = scope.get()
        )
}
