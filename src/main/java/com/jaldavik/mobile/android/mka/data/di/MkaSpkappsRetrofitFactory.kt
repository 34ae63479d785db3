/*
 * Supplies a Koin definition for the Retrofit client built by provideMkaSpkappsRetrofitClient.
 * invoke resolves the shared network collaborators from the scope, plus a ReLoginInterceptor that
 * no other factory in this package passes, and hands them by name to NetworkModule. Unlike
 * MkaRetrofitWithAppFactory, it passes no mode argument and no KmmProtocolInterceptor.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.google.gson.GsonBuilder
import com.jaldavik.mobile.android.core.network.NetworkTimeout
import com.jaldavik.mobile.android.core.network.mock.MockInterceptor
import com.jaldavik.mobile.android.core.network.pinning.IX509TrustManagerVoter
import com.jaldavik.mobile.android.mka.coredata.keys.KeyManagerService
import com.jaldavik.mobile.android.mka.coredata.login.ReLoginInterceptor
import com.jaldavik.mobile.android.mka.coredata.protocol.HttpProtocollingInterceptor
import com.jaldavik.mobile.android.mka.coredata.retrofit.interceptor.MkaHeaderInterceptor
import com.jaldavik.mobile.android.mka.coredata.retrofit.interceptor.MkgRoutingInterceptor
import com.jaldavik.mobile.android.mka.coredata.retrofit.interceptor.PinningFailedInterceptor
import com.jaldavik.mobile.android.mka.coredata.retrofit.interceptor.TimeCorrectionInterceptor
import com.jaldavik.mobile.android.mka.coredomain.provider.AppConfig
import okhttp3.CookieJar
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal class MkaSpkappsRetrofitFactory(
    private val networkModule: NetworkModule
) : Function2<Scope, ParametersHolder, Retrofit> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Retrofit {
        // The flag is read before any other lookup and decides which qualified
        // IX509TrustManagerVoter the client receives.
        val pinningEnabled = scope.get<AppConfig>().pinningEnabled
        return with(networkModule) {
            // Lookups run in the order written. The protocolling interceptor may come back null
            // from getOrNull. Any other absent definition makes get throw, so this factory needs
            // ReLoginInterceptor, MkgRoutingInterceptor and the MKA_GSON_BUILDER GsonBuilder all
            // to be registered in the scope.
            provideMkaSpkappsRetrofitClient(
                trustManager = scope.get<IX509TrustManagerVoter>(
                    named(if (pinningEnabled) "TRUSTMANAGER_PINNED" else "TRUSTMANAGER_TRUST_ALL")
                ),
                networkTimeout = scope.get<NetworkTimeout>(),
                timeCorrectionInterceptor = scope.get<TimeCorrectionInterceptor>(),
                mockInterceptor = scope.get<MockInterceptor>(),
                httpProtocollingInterceptor = scope.getOrNull<HttpProtocollingInterceptor>(
                    named("PROTOCOLLING_INTERCEPTOR_FACTORY")
                ),
                mkaHeaderInterceptor = scope.get<MkaHeaderInterceptor>(),
                gsonBuilder = scope.get<GsonBuilder>(named("MKA_GSON_BUILDER")),
                cookieJar = scope.get<CookieJar>(),
                keyManagerService = scope.get<KeyManagerService>(),
                mkgRoutingInterceptor = scope.get<MkgRoutingInterceptor>(),
                pinningFailedInterceptor = scope.get<PinningFailedInterceptor>(),
                reLoginInterceptor = scope.get<ReLoginInterceptor>()
            )
        }
    }
}
