/*
 * Resolves a DefaultKeyValueDbAdapter lazily from Koin. The constructor only stores the component,
 * qualifier and parameter producer, and each invoke does a fresh lookup.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.jaldavik.mobile.android.hybridbanking.nbf.dashboard

import android.content.ComponentCallbacks
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class DashboardFragmentInjectDefaultKeyValueDbAdapter(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> DefaultKeyValueDbAdapter {
    override fun invoke(): DefaultKeyValueDbAdapter {
        // Fails with Koin's missing-definition error if no adapter matches this type and qualifier
        // in the component's scope.
        return callbacks.getKoinScope().get(
            clazz = DefaultKeyValueDbAdapter::class,
            qualifier = qualifier,
            parameters = parameters,
        )
    }
}
