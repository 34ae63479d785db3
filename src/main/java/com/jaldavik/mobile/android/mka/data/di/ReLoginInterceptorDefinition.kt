/*
 * Supplies a ReLoginInterceptor assembled from a LoginIfNecessaryUseCase and a
 * LoginResponseToMkaErrorConverter, both resolved from the Koin scope on each invocation.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.mka.coredata.login.ReLoginInterceptor
import com.jaldavik.mobile.android.mka.coredomain.usecase.keepalive.LoginIfNecessaryUseCase
import com.jaldavik.mobile.android.mka.coredomain.utils.LoginResponseToMkaErrorConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolution fails if either dependency is missing from the scope, and the ParametersHolder is
 * ignored.
 */
internal val ReLoginInterceptorDefinition: (Scope, ParametersHolder) -> ReLoginInterceptor =
    { scope, _ ->
        ReLoginInterceptor(
            loginIfNecessaryUseCase = scope.get<LoginIfNecessaryUseCase>(),
            loginResponseConverter = scope.get<LoginResponseToMkaErrorConverter>()
        )
    }
