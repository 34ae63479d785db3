/*
 * Looks up GetGroupExpandedStateUseCase in the component's Koin scope on every call instead of at
 * construction, so the scope must be available when this is invoked.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.jaldavik.mobile.android.hybridbanking.nbf.dashboard

import android.content.ComponentCallbacks
import com.jaldavik.mobile.android.hybridbanking.account.usecase.GetGroupExpandedStateUseCase
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class GetGroupExpandedStateUseCaseProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) : Function0<Any> {
    /**
     * Returns Any, leaving the cast to the caller.
     */
    override fun invoke(): Any = callbacks.getKoinScope().get(clazz = GetGroupExpandedStateUseCase::class, qualifier = qualifier, parameters = parameters)
}
