/*
 * Koin definition, kept as a stateless object, that builds a ComponentFlagsInterceptor from the
 * componentFlags of the AppConfig resolved in the current scope.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.mka.coredata.retrofit.interceptor.ComponentFlagsInterceptor
import com.jaldavik.mobile.android.mka.coredomain.provider.AppConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ComponentFlagsInterceptorDefinition : (Scope, ParametersHolder) -> ComponentFlagsInterceptor {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): ComponentFlagsInterceptor {
        // AppConfig is fetched without a qualifier, so exactly one unqualified AppConfig must be
        // resolvable here.
        return ComponentFlagsInterceptor(scope.get<AppConfig>().componentFlags)
    }
}
