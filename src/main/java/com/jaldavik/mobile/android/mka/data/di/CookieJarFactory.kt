/*
 * Koin factory that wraps the scope's CookieManager in OkHttp's JavaNetCookieJar, so OkHttp
 * clients store and send cookies through that java.net manager.
 */
package com.jaldavik.mobile.android.mka.data.di

import java.net.CookieManager
import okhttp3.CookieJar
import okhttp3.JavaNetCookieJar
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CookieJarFactory : Function2<Scope, ParametersHolder, CookieJar> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CookieJar {
        return JavaNetCookieJar(scope.get<CookieManager>())
    }
}
