/*
 * Resolves SetTemporaryQuicklaunchItemStateUseCase from the component's Koin scope when invoked
 * rather than when constructed, forwarding the optional qualifier and parameter factory.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.jaldavik.mobile.android.hybridbanking.nbf.dashboard

import android.content.ComponentCallbacks
import com.jaldavik.mobile.android.mkabanking.domain.temporaryquicklaunch.SetTemporaryQuicklaunchItemStateUseCase
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class SetTemporaryQuicklaunchItemStateUseCaseProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) : Function0<Any> {
    /**
     * The caller must cast the untyped Any result, and Koin throws if no definition matches.
     */
    override fun invoke(): Any = callbacks.getKoinScope().get(clazz = SetTemporaryQuicklaunchItemStateUseCase::class, qualifier = qualifier, parameters = parameters)
}
