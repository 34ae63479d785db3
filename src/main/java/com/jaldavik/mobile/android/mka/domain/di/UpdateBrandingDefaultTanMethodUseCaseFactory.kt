/*
 * Supplies Koin with UpdateBrandingDefaultTanMethodIfNecessaryUseCase, built from three
 * dependencies looked up in the scope.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.usecase.tan.UpdateBrandingDefaultTanMethodIfNecessaryUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UpdateBrandingDefaultTanMethodUseCaseFactory :
    Function2<Scope, ParametersHolder, UpdateBrandingDefaultTanMethodIfNecessaryUseCase> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): UpdateBrandingDefaultTanMethodIfNecessaryUseCase {
        // The three positional scope.get() calls each infer their type from the matching
        // constructor parameter, so the constructor's signature alone decides what is fetched.
        return UpdateBrandingDefaultTanMethodIfNecessaryUseCase(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
