/*
 * Provides a ServiceCenterOpenHelper through Koin at invoke time rather than at construction, so
 * the component can hand this object to code that expects a () -> ServiceCenterOpenHelper.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.jaldavik.mobile.android.hybridbanking.nbf.dashboard

import android.content.ComponentCallbacks
import com.jaldavik.mobile.android.servicecenter.ServiceCenterOpenHelper
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class DashboardFragmentInjectServiceCenterOpenHelper(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ServiceCenterOpenHelper {
    override fun invoke(): ServiceCenterOpenHelper {
        // The scope is taken from the component itself, so a scope bound to that component is used
        // instead of the root scope when one exists.
        return callbacks.getKoinScope().get(
            clazz = ServiceCenterOpenHelper::class,
            qualifier = qualifier,
            parameters = parameters,
        )
    }
}
