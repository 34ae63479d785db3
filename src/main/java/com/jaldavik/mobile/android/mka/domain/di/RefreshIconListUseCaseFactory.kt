/*
 * Builds a RefreshIconListUseCase for Koin and resolves both of its constructor arguments from the
 * scope.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.usecase.icon.RefreshIconListUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Defines how to construct a [RefreshIconListUseCase] instance.
 */
internal object RefreshIconListUseCaseFactory : (Scope, ParametersHolder) -> RefreshIconListUseCase
{
    override fun invoke(scope: Scope, holder: ParametersHolder): RefreshIconListUseCase
    {
        // The two lookups are typed by the matching constructor parameters, so each of those types
        // needs a registered definition or construction fails.
        return RefreshIconListUseCase(
            scope.get(),
            scope.get()
        )
    }
}
