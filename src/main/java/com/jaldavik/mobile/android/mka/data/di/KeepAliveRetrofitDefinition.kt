/*
 * Assembles the keep-alive Retrofit for Koin. AppConfig picks the trust manager, and the scope
 * supplies the timeout, the time-correction, header, routing and pinning-failure interceptors, the
 * cookie jar, the key manager service and the Gson builder named MKA_GSON_BUILDER. All of these
 * are handed to NetworkModule.provideKeepAliveRetrofitClient.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.mka.coredomain.provider.AppConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/** Wraps [NetworkModule.provideKeepAliveRetrofitClient] */
internal class KeepAliveRetrofitDefinition(
    private val module: NetworkModule
) : (Scope, ParametersHolder) -> Retrofit {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Retrofit {
        // The pinning flag selects the qualifier: true resolves TRUSTMANAGER_PINNED, false
        // resolves TRUSTMANAGER_TRUST_ALL.
        val appConfig = scope.get<AppConfig>()
        return with(module) {
            // The protocolling interceptor is the only argument fetched with getOrNull, so its
            // absence passes null instead of failing. Every other dependency is required.
            provideKeepAliveRetrofitClient(
                trustManagerUsed = scope.get(
                    named(
                        if (appConfig.pinningEnabled) "TRUSTMANAGER_PINNED"
                        else "TRUSTMANAGER_TRUST_ALL"
                    )
                ),
                networkTimeout = scope.get(),
                timeCorrectionInterceptor = scope.get(),
                mkaHeaderInterceptor = scope.get(),
                httpProtocollingInterceptor = scope.getOrNull(named("PROTOCOLLING_INTERCEPTOR_FACTORY")),
                gsonBuilder = scope.get(named("MKA_GSON_BUILDER")),
                cookieJar = scope.get(),
                keyManagerService = scope.get(),
                mkgRoutingInterceptor = scope.get(),
                pinningFailedInterceptor = scope.get(),
            )
        }
    }
}
