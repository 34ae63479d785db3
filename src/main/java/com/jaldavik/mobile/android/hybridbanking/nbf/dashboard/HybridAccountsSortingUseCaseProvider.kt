/*
 * Fetches HybridAccountsSortingUseCase from the Koin scope of the given component whenever this is
 * invoked. The optional qualifier and parameter factory are forwarded as given.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.jaldavik.mobile.android.hybridbanking.nbf.dashboard

import android.content.ComponentCallbacks
import com.jaldavik.mobile.android.hybridbanking.account.usecase.HybridAccountsSortingUseCase
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class HybridAccountsSortingUseCaseProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) : Function0<Any> {
    /**
     * Koin throws when no definition matches, and the caller must cast the untyped result.
     */
    override fun invoke(): Any = callbacks.getKoinScope().get(clazz = HybridAccountsSortingUseCase::class, qualifier = qualifier, parameters = parameters)
}
