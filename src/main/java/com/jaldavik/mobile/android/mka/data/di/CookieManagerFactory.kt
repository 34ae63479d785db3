/*
 * Koin factory that creates a new java.net CookieManager on each invocation.
 */
package com.jaldavik.mobile.android.mka.data.di

import java.net.CookieManager
import java.net.CookiePolicy
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CookieManagerFactory : Function2<Scope, ParametersHolder, CookieManager> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CookieManager {
        return CookieManager().apply {
            // ACCEPT_ALL stores cookies from any domain, where the default policy keeps only those
            // from the original server.
            this.setCookiePolicy(CookiePolicy.ACCEPT_ALL)
        }
    }
}
