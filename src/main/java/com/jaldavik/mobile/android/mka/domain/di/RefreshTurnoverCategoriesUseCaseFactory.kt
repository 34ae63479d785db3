/*
 * Creates a RefreshTurnoverCategoriesUseCase on each call. It pairs the turnover misc repository
 * with the local category repository, both resolved from the Koin Scope by their constructor
 * parameter types.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.RefreshTurnoverCategoriesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RefreshTurnoverCategoriesUseCaseFactory : (Scope, ParametersHolder) -> RefreshTurnoverCategoriesUseCase {

    override operator fun invoke(scope: Scope, param: ParametersHolder) =
        RefreshTurnoverCategoriesUseCase(
            turnoverMiscRepository = scope.get(),
            turnoverCategoryRepositoryLocal = scope.get()
        )
}
