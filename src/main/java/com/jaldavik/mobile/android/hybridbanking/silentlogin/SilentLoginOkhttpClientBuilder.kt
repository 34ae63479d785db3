/*
 * Produces an OkHttp client builder for silent login, taking the base builder from the Koin root
 * scope. It adds an application interceptor that tags each request with protocol headers. When one
 * is registered, it also adds a protocolling network interceptor, so that interceptor sees the
 * tagged requests.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.jaldavik.mobile.android.hybridbanking.silentlogin

import com.jaldavik.mobile.android.mka.MkaKoin
import com.jaldavik.mobile.android.mka.coredata.protocol.HttpProtocollingInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import org.koin.core.qualifier.named
import app.strings.O

private const val SILENT_LOGIN = "Silent Login"

object SilentLoginOkhttpClientBuilder {
    private val mkaKoin = MkaKoin().koin

    fun getDefault(): OkHttpClient.Builder {
        // Koin's get throws if no definition exists under this qualifier, unlike the getOrNull
        // lookup below.
        val builder: OkHttpClient.Builder =
            mkaKoin.scopeRegistry.rootScope.get(named(O.a(19134)))

        builder.addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val original = chain.request()
                // Only headers change. Method and body are passed through as they were. addHeader
                // appends, so any existing header with the same name stays.
                val request = original.newBuilder()
                    .addHeader("X-Protocol-Name", SILENT_LOGIN)
                    .addHeader("X-Protocol-Omit-Body", "")
                    .method(original.method, original.body)
                    .build()
                return chain.proceed(request)
            }
        })

        // This interceptor is optional. Without it the builder is returned with only the header
        // interceptor added here.
        val gatewayInterceptor: HttpProtocollingInterceptor? = mkaKoin.scopeRegistry.rootScope.getOrNull(named("PROTOCOLLING_INTERCEPTOR_FACTORY"))
        if (gatewayInterceptor != null) {
            builder.addNetworkInterceptor(gatewayInterceptor)
        }

        return builder
    }
}
