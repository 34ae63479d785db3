/*
 * Resolves AccountingUploadReceiptRepository through its Koin definition in an isolated
 * koinApplication, with only the collaborators it needs when pinning is on. AppConfig is a dynamic
 * proxy that answers every method call with a Boolean: true only for getPinningEnabled. The stub
 * voter and the pass-through protocolling interceptor are registered under the qualifier names the
 * definition looks them up by, so resolution succeeds only if nothing else is asked for.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.core.network.pinning.IX509TrustManagerVoter
import com.jaldavik.mobile.android.mka.coredata.protocol.HttpProtocollingInterceptor
import com.jaldavik.mobile.android.mka.coredomain.provider.AppConfig
import com.jaldavik.mobile.android.mka.domain.repository.AccountingUploadReceiptRepository
import java.lang.reflect.Proxy
import java.security.cert.X509Certificate
import okhttp3.Interceptor
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.koin.core.qualifier.named
import org.koin.dsl.koinApplication
import org.koin.dsl.module

class AccountingUploadReceiptRepositoryDefinitionTest {

    @Test
    fun pinningEnabledTakesThePinnedVoter() {
        // Only the pinned voter is registered, so asking for the trust-all one fails.
        val config = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppConfig::class.java)) { _, method, _ ->
            method.name == "getPinningEnabled"
        } as AppConfig
        val koin = koinApplication {
            modules(module {
                // The definition object itself is handed to single as its factory, so the test
                // resolves what that definition builds.
                single<AccountingUploadReceiptRepository>(definition = AccountingUploadReceiptRepositoryDefinition)
                single { config }
                single<IX509TrustManagerVoter>(named("TRUSTMANAGER_PINNED")) {
                    object : IX509TrustManagerVoter {
                        /**
                         * Rejects every certificate. The test only needs the voter to be
                         * resolvable; it is never called here.
                         */
                        override fun checkServerTrusted(x509Certificates: Array<X509Certificate>) = false
                    }
                }
                single<HttpProtocollingInterceptor>(named("PROTOCOLLING_INTERCEPTOR_FACTORY")) {
                    object : HttpProtocollingInterceptor {
                        override fun omitHeader(name: String) = Unit
                        override fun intercept(chain: Interceptor.Chain) = chain.proceed(chain.request())
                    }
                }
            })
        }.koin

        assertNotNull(koin.get<AccountingUploadReceiptRepository>())
    }
}
