/*
 * Creates the user-agent interceptor that the routing, Und and upload definitions request from the
 * scope.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.mka.coredata.UserAgentInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Creates a [UserAgentInterceptor] from [NetworkModule.userAgent] */
internal class UserAgentInterceptorDefinition(private val module: NetworkModule) :
    (Scope, ParametersHolder) -> UserAgentInterceptor {

    /**
     * Reads module.userAgent on each resolution and takes nothing from the scope or
     * parametersHolder.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): UserAgentInterceptor =
        UserAgentInterceptor(module.userAgent)
}
