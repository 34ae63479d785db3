/*
 * Creates the upload OkHttpClient for Koin from a trust manager chosen by AppConfig's pinning
 * flag, the protocolling interceptor and the user-agent interceptor, using
 * NetworkModule.provideUploadOkHttpClient.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.mka.coredomain.provider.AppConfig
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/** Wraps [NetworkModule.provideUploadOkHttpClient] */
internal class UploadOkHttpClientDefinition(private val module: NetworkModule) :
    (Scope, ParametersHolder) -> OkHttpClient {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): OkHttpClient {
        val appConfig = scope.get<AppConfig>()
        return with(module) {
            // Unlike the Retrofit definitions, this one fetches the protocolling interceptor with
            // get rather than getOrNull, so resolution fails when PROTOCOLLING_INTERCEPTOR_FACTORY
            // is not registered.
            provideUploadOkHttpClient(
                trustManagerUsed = scope.get(
                    named(
                        if (appConfig.pinningEnabled) "TRUSTMANAGER_PINNED"
                        else "TRUSTMANAGER_TRUST_ALL"
                    )
                ),
                httpProtocollingInterceptor = scope.get(named("PROTOCOLLING_INTERCEPTOR_FACTORY")),
                userAgentInterceptor = scope.get(),
            )
        }
    }
}
