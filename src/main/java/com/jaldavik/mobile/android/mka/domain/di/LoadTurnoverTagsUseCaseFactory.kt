/*
 * Creates a LoadTurnoverTagsUseCase per call, taking its single repo dependency from the Koin
 * Scope by the constructor parameter's type.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.LoadTurnoverTagsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoadTurnoverTagsUseCaseFactory : (Scope, ParametersHolder) -> LoadTurnoverTagsUseCase {

    override operator fun invoke(scope: Scope, param: ParametersHolder) =
        LoadTurnoverTagsUseCase(
            repo = scope.get()
        )
}
