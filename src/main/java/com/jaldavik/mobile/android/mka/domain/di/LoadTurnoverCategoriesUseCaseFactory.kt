/*
 * Builds a LoadTurnoverCategoriesUseCase per call. Its only dependency, repo, is resolved from the
 * Koin Scope by the declared type of that constructor parameter.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.LoadTurnoverCategoriesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoadTurnoverCategoriesUseCaseFactory : (Scope, ParametersHolder) -> LoadTurnoverCategoriesUseCase {

    override operator fun invoke(scope: Scope, param: ParametersHolder) =
        LoadTurnoverCategoriesUseCase(
            repo = scope.get()
        )
}
