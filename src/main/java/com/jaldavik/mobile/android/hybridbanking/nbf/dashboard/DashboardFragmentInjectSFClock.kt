/*
 * Resolves an SFClock from Koin on each call, using the component's scope together with the
 * supplied qualifier and optional parameters.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.dashboard

import android.content.ComponentCallbacks
import com.jaldavik.mobile.android.core.types.SFClock
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * The opt-in for the internal Koin scope accessor sits on the class here, so it covers only this
 * declaration rather than the whole file.
 */
@OptIn(KoinInternalApi::class)
internal class DashboardFragmentInjectSFClock(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> SFClock {
    override fun invoke(): SFClock {
        return callbacks.getKoinScope().get(
            clazz = SFClock::class,
            qualifier = qualifier,
            parameters = parameters,
        )
    }
}
