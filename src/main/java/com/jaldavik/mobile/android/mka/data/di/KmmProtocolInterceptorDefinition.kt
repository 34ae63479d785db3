/*
 * Supplies a new KmmProtocolInterceptor each time Koin invokes it, using neither the scope nor the
 * parameters.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.mka.data.retrofit.interceptor.KmmProtocolInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val KmmProtocolInterceptorDefinition: (Scope, ParametersHolder) -> KmmProtocolInterceptor =
    { _, _ -> KmmProtocolInterceptor() }
