/*
 * Gets ReloadTurnoversSignal from the component's Koin scope each time this runs, so the lookup
 * waits until the value is requested.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.jaldavik.mobile.android.hybridbanking.nbf.dashboard

import android.content.ComponentCallbacks
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.ReloadTurnoversSignal
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class ReloadTurnoversSignalProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) : Function0<Any> {
    /**
     * A null qualifier selects the unqualified definition, and the result is returned as Any.
     */
    override fun invoke(): Any = callbacks.getKoinScope().get(clazz = ReloadTurnoversSignal::class, qualifier = qualifier, parameters = parameters)
}
