/*
 * Resolves PfmOpenHelper from the component's Koin scope at invocation time, forwarding the
 * nullable qualifier and parameters.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.jaldavik.mobile.android.hybridbanking.nbf.dashboard

import android.content.ComponentCallbacks
import com.jaldavik.mobile.android.hybridbanking.pfm.PfmOpenHelper
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class PfmOpenHelperProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) : Function0<Any> {
    /**
     * Whether repeated calls share one instance depends on how Koin defines PfmOpenHelper.
     */
    override fun invoke(): Any = callbacks.getKoinScope().get(clazz = PfmOpenHelper::class, qualifier = qualifier, parameters = parameters)
}
