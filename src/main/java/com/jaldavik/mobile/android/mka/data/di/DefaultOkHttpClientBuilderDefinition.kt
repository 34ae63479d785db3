/*
 * Supplies an OkHttpClient.Builder for Koin by reading AppConfig, choosing a trust manager by its
 * pinning flag, and passing it with the timeout, cookie jar, key manager service and
 * pinning-failure interceptor from the scope to NetworkModule.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.mka.coredomain.provider.AppConfig
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/** Wraps [NetworkModule.provideDefaultOkHttpClientBuilder] */
internal class DefaultOkHttpClientBuilderDefinition(private val module: NetworkModule) : (Scope, ParametersHolder) -> OkHttpClient.Builder {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): OkHttpClient.Builder {
        // AppConfig is read on every invocation, so pinningEnabled true resolves
        // TRUSTMANAGER_PINNED and false resolves TRUSTMANAGER_TRUST_ALL; the chosen name must be
        // registered.
        val appConfig = scope.get<AppConfig>()
        return with(module) {
            provideDefaultOkHttpClientBuilder(
                trustManagerUsed = scope.get(
                    named(
                        if (appConfig.pinningEnabled) "TRUSTMANAGER_PINNED"
                        else "TRUSTMANAGER_TRUST_ALL"
                    )
                ),
                networkTimeout = scope.get(),
                cookieJar = scope.get(),
                keyManagerService = scope.get(),
                pinningFailedInterceptor = scope.get(),
            )
        }
    }
}
