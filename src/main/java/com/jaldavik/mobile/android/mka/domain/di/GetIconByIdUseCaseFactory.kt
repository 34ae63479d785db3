/*
 * Builds a GetIconByIdUseCase for Koin from one dependency resolved from the scope.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.usecase.icon.GetIconByIdUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Defines how to construct a [GetIconByIdUseCase] instance.
 */

internal object GetIconByIdUseCaseFactory : (Scope, ParametersHolder) -> GetIconByIdUseCase
{
    override fun invoke(scope: Scope, holder: ParametersHolder): GetIconByIdUseCase
    {
        // The argument's type is inferred from the GetIconByIdUseCase constructor, and resolution
        // throws if nothing matching is registered.
        return GetIconByIdUseCase(scope.get())
    }
}
