/*
 * Creates a RestartKeepAliveTimerUseCase whenever Koin resolves one and supplies its single
 * dependency from the scope.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.usecase.keepalive.RestartKeepAliveTimerUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Defines how to construct a [RestartKeepAliveTimerUseCase] instance.
 */


internal object RestartKeepAliveTimerUseCaseFactory : (Scope, ParametersHolder) -> RestartKeepAliveTimerUseCase
{
    override fun invoke(scope: Scope, holder: ParametersHolder): RestartKeepAliveTimerUseCase
    {
        // The dependency's type is inferred from the constructor, and a new use case is built on
        // every call.
        return RestartKeepAliveTimerUseCase(scope.get())
    }
}
