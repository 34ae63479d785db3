/*
 * Obtains a WebViewEntryWithUserSelection from Koin when invoked, and keeps only the component,
 * qualifier and parameter producer until then.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.jaldavik.mobile.android.hybridbanking.nbf.dashboard

import android.content.ComponentCallbacks
import com.jaldavik.smob.android.webviews.WebViewEntryWithUserSelection
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class DashboardFragmentInjectWebViewEntryWithUserSelection(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> WebViewEntryWithUserSelection {
    override fun invoke(): WebViewEntryWithUserSelection {
        // Each invoke repeats the lookup. Any caching has to come from the Koin definition or from
        // the caller, for example a lazy delegate.
        return callbacks.getKoinScope().get(
            clazz = WebViewEntryWithUserSelection::class,
            qualifier = qualifier,
            parameters = parameters,
        )
    }
}
