/*
 * Obtains SaveGroupExpandedStateUseCase from the given component's Koin scope on each invocation,
 * passing the qualifier and parameter factory straight to Koin.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.jaldavik.mobile.android.hybridbanking.nbf.dashboard

import android.content.ComponentCallbacks
import com.jaldavik.mobile.android.hybridbanking.account.usecase.SaveGroupExpandedStateUseCase
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class SaveGroupExpandedStateUseCaseProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) : Function0<Any> {
    /**
     * The value comes back as Any and must be cast. A missing definition makes Koin throw.
     */
    override fun invoke(): Any = callbacks.getKoinScope().get(clazz = SaveGroupExpandedStateUseCase::class, qualifier = qualifier, parameters = parameters)
}
