/*
 * Defers fetching an MkaIconLoader from Koin until invoke, so it can serve wherever a () ->
 * MkaIconLoader is expected, such as a lazy delegate.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.jaldavik.mobile.android.hybridbanking.nbf.dashboard

import android.content.ComponentCallbacks
import com.jaldavik.mobile.android.hybridbanking.nbf.icons.MkaIconLoader
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class DashboardFragmentInjectMkaIconLoader(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> MkaIconLoader {
    override fun invoke(): MkaIconLoader {
        // A null qualifier selects the unqualified definition. The parameter producer is only
        // called if Koin has to build an instance.
        return callbacks.getKoinScope().get(
            clazz = MkaIconLoader::class,
            qualifier = qualifier,
            parameters = parameters,
        )
    }
}
