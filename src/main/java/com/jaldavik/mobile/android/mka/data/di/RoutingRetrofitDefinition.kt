/*
 * Builds the routing Retrofit for Koin. AppConfig picks the trust manager, and the scope supplies
 * the timeout, the time-correction, mock, header, pinning-failure and user-agent interceptors, the
 * cookie jar and the key manager service. These are passed to
 * NetworkModule.provideRoutingRetrofitClient, with no Gson builder.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.mka.coredomain.provider.AppConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/** Wraps [NetworkModule.provideRoutingRetrofitClient] */
internal class RoutingRetrofitDefinition(private val module: NetworkModule) :
    (Scope, ParametersHolder) -> Retrofit {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Retrofit {
        val appConfig = scope.get<AppConfig>()
        return with(module) {
            // baseUrl is read as mkgRoutingTestInstituteUrl inside with(module), not from the
            // scope. The protocolling interceptor may be null through getOrNull, while the other
            // dependencies must resolve.
            provideRoutingRetrofitClient(
                baseUrl = mkgRoutingTestInstituteUrl,
                trustManager = scope.get(
                    named(
                        if (appConfig.pinningEnabled) "TRUSTMANAGER_PINNED"
                        else "TRUSTMANAGER_TRUST_ALL"
                    )
                ),
                networkTimeout = scope.get(),
                timeCorrectionInterceptor = scope.get(),
                mockInterceptor = scope.get(),
                httpProtocollingInterceptor = scope.getOrNull(named("PROTOCOLLING_INTERCEPTOR_FACTORY")),
                mkaHeaderInterceptor = scope.get(),
                cookieJar = scope.get(),
                keyManagerService = scope.get(),
                pinningFailedInterceptor = scope.get(),
                userAgentInterceptor = scope.get(),
            )
        }
    }
}
