/*
 * Builds a lazily created Koin module that provides a Retrofit-backed SFM fingerprint service and
 * the repository on top of it. Requests go from the repository through the service and Retrofit,
 * then into an OkHttp client. That client is assembled with a cookie jar, optional body logging,
 * an optional HPKP interceptor and a protocolling network interceptor. When AppConfig has HPKP
 * pins, the interceptor hands each host's reported fingerprints to UpdateFingerprintsUseCase, and
 * the pinned trust-manager voter is used. Otherwise the trust-all voter is used.
 */
package com.jaldavik.mobile.android.mka.data.di

import android.util.Base64
import com.jaldavik.mobile.android.core.network.NetworkTimeout
import com.jaldavik.mobile.android.core.network.OkHttpFactory
import com.jaldavik.mobile.android.core.network.RetrofitFactory
import com.jaldavik.mobile.android.core.network.pinning.HpkpFingerprintInterceptor
import com.jaldavik.mobile.android.core.network.pinning.IX509TrustManagerVoter
import com.jaldavik.mobile.android.mka.coredata.api.SfmFingerprintService
import com.jaldavik.mobile.android.mka.coredata.protocol.HttpProtocollingInterceptor
import com.jaldavik.mobile.android.mka.coredata.repository.FingerprintRepositoryImpl
import com.jaldavik.mobile.android.mka.coredomain.provider.AppConfig
import com.jaldavik.mobile.android.mka.coredomain.repository.FingerprintRepository
import com.jaldavik.mobile.android.mka.data.voter.toHPKPHexString
import com.jaldavik.mobile.android.mka.domain.usecase.fingerprint.UpdateFingerprintsUseCase
import kotlinx.coroutines.runBlocking
import okhttp3.CookieJar
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class FingerprintModule(
    private val sfmBaseUrl: String,
    private val productId: String,
    private val plattformId: String,
    private val appVersion: String,
    private val sfmVersion: String,
    private val appTag: String,
    private val isReleaseBuild: Boolean,
    private val protocolModule: ProtocolModule
) {

    /**
     * With createdAtStart = false, no definition here is built until something first requests it.
     */
    val module = module(createdAtStart = false) {
        // As a factory, this yields a new interceptor on every resolution, built from an empty
        // config map and the current Koin scope.
        factory(named(PROTOCOLLING_INTERCEPTOR_SFM_FACTORY)) {
            protocolModule.provideHttpProtocollingInterceptor(
                HttpProtocollingInterceptor.Config(emptyMap()),
                this
            )
        }
        // As a single, the HPKP check and the choice of voter happen once, on first resolution,
        // and any later change to AppConfig.hpkp has no effect on this client.
        single(named(RETROFIT_SFM)) {
            val hpkpEnabled = get<AppConfig>().hpkp.isNotEmpty()
            val hpkpInterceptor = if (hpkpEnabled) {
                val updateFingerprintsUseCase = get<UpdateFingerprintsUseCase>()
                val fingerprintsCallback = object : HpkpFingerprintInterceptor.Callback {
                    override fun onFingerprints(host: String, fingerprints: List<String>) {
                        // runBlocking makes onFingerprints return only after the use case has
                        // finished updating the fingerprints for this host.
                        runBlocking {
                            // Each fingerprint is decoded from unwrapped Base64 and then passed
                            // through toHPKPHexString; a malformed entry makes Base64.decode throw
                            // IllegalArgumentException.
                            updateFingerprintsUseCase.updateFingerprints(
                                host,
                                fingerprints.map { Base64.decode(it, Base64.NO_WRAP).toHPKPHexString() }
                            )
                        }
                    }
                }
                HpkpFingerprintInterceptor(fingerprintsCallback)
            } else {
                null
            }

            // The pinned trust manager is only used when HPKP pins are configured
            val trustManagerVoter = if (hpkpEnabled) {
                // Both voters are looked up by qualifier, so the matching named definition has to
                // be registered elsewhere in Koin, or resolution throws.
                get<IX509TrustManagerVoter>(named("TRUSTMANAGER_PINNED"))
            } else {
                get<IX509TrustManagerVoter>(named("TRUSTMANAGER_TRUST_ALL"))
            }

            // listOfNotNull drops the null interceptor, so the list is empty when pins are absent;
            // getOrNull likewise leaves the network interceptors empty if the protocolling factory
            // cannot be resolved.
            provideSfmRetrofitClient(
                trustManagerVoter = trustManagerVoter,
                networkTimeout = get(),
                cookieJar = get(),
                interceptors = listOfNotNull(hpkpInterceptor),
                networkInterceptors = listOfNotNull(
                    getOrNull<HttpProtocollingInterceptor>(named(PROTOCOLLING_INTERCEPTOR_SFM_FACTORY))
                )
            )
        }
        single {
            // The service is created from the qualified RETROFIT_SFM instance rather than from any
            // unqualified Retrofit definition.
            val client: Retrofit = get(named(RETROFIT_SFM))
            client.create(SfmFingerprintService::class.java)
        }
        single<FingerprintRepository> {
            // Arguments are positional, so their order must match the FingerprintRepositoryImpl
            // constructor.
            FingerprintRepositoryImpl(
                get<SfmFingerprintService>(),
                sfmVersion,
                productId,
                plattformId,
                appVersion
            )
        }
    }

    @Suppress("LongParameterList")
    internal fun provideSfmRetrofitClient(
        trustManagerVoter: IX509TrustManagerVoter,
        networkTimeout: NetworkTimeout,
        cookieJar: CookieJar,
        interceptors: List<Interceptor>,
        networkInterceptors: List<Interceptor>
    ): Retrofit {
        // A slash is appended because Retrofit requires a base URL ending in '/'; for example, a
        // base of x/api becomes x/api/.
        return RetrofitFactory.createClient(
            baseUrl = "$sfmBaseUrl/",
            client = OkHttpFactory.createClient(
                voter = trustManagerVoter,
                timeout = networkTimeout,
                clientBuilder = provideBaseOkHttpClientBuilder(cookieJar),
                interceptors = interceptors,
                networkInterceptors = networkInterceptors
            ),
            GsonConverterFactory.create()
        )
    }

    private fun provideBaseOkHttpClientBuilder(cookieJar: CookieJar): OkHttpClient.Builder =
        OkHttpClient.Builder()
            .cookieJar(cookieJar)
            .apply {
                // Only non-release builds add the logger, which at BODY level records the headers
                // and bodies of requests and responses.
                if (!isReleaseBuild) {
                    val loggingInterceptor = HttpLoggingInterceptor()
                    loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
                    addInterceptor(loggingInterceptor)
                }
            }

    companion object {
        const val RETROFIT_SFM = "RETROFIT_SFM"
        const val PROTOCOLLING_INTERCEPTOR_SFM_FACTORY = "PROTOCOLLING_INTERCEPTOR_SFM_FACTORY"
    }
}
