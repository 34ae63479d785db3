/*
 * Resolves CustomizedWidgetRepositoryLocal from the Koin scope of the given component each time it
 * is invoked. The optional qualifier and parameter factory are passed through unchanged.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.dashboard

import android.content.ComponentCallbacks
import com.jaldavik.mobile.android.mkabanking.domain.customizedwidgets.CustomizedWidgetRepositoryLocal
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
private class CustomizedWidgetRepositoryLocalProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) : Function0<Any> {
    /**
     * The result is typed Any, so callers must cast it. Koin throws if no matching definition
     * exists.
     */
    override fun invoke(): Any = callbacks.getKoinScope().get(clazz = CustomizedWidgetRepositoryLocal::class, qualifier = qualifier, parameters = parameters)
}
