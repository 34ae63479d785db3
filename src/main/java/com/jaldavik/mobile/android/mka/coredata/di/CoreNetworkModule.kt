/*
 * Registers the app's Koin network definitions: two Retrofit singletons, services bound to other
 * named Retrofit instances, request executors and TAN handlers. Both Retrofit singletons go
 * through provideMkaRetrofitClient. That method combines a base OkHttp builder, a trust voter
 * picked from AppConfig.pinningEnabled, key managers, a fixed-order interceptor list and one
 * converter factory. The two clients differ only in base URL, converter and the component-flags
 * interceptor. The constructor arguments are read when the singletons are first resolved, so they
 * must be set before the module is loaded.
 */
package com.jaldavik.mobile.android.mka.coredata.di

import com.jaldavik.mobile.android.core.network.NetworkTimeout
import com.jaldavik.mobile.android.core.network.OkHttpFactory
import com.jaldavik.mobile.android.core.network.RetrofitFactory
import com.jaldavik.mobile.android.core.network.mock.MockInterceptor
import com.jaldavik.mobile.android.core.network.pinning.IX509TrustManagerVoter
import com.jaldavik.mobile.android.mka.coredata.UserAgentInterceptor
import com.jaldavik.mobile.android.mka.coredata.api.KeepAliveService
import com.jaldavik.mobile.android.mka.coredata.api.LoginService
import com.jaldavik.mobile.android.mka.coredata.api.MkgRoutingService
import com.jaldavik.mobile.android.mka.coredata.keys.KeyManagerService
import com.jaldavik.mobile.android.mka.coredata.login.ChangePinInterceptor
import com.jaldavik.mobile.android.mka.coredata.login.KeepAliveInterceptor
import com.jaldavik.mobile.android.mka.coredata.login.PushTanActivationInterceptor
import com.jaldavik.mobile.android.mka.coredata.login.ReLoginInterceptor
import com.jaldavik.mobile.android.mka.coredata.login.RegisterDeviceInterceptor
import com.jaldavik.mobile.android.mka.coredata.login.ScaInterceptor
import com.jaldavik.mobile.android.mka.coredata.protocol.HttpProtocollingInterceptor
import com.jaldavik.mobile.android.mka.coredata.repository.FiSessionRequestExecutor
import com.jaldavik.mobile.android.mka.coredata.repository.MkaRequestExecutor
import com.jaldavik.mobile.android.mka.coredata.retrofit.interceptor.ComponentFlagsInterceptor
import com.jaldavik.mobile.android.mka.coredata.retrofit.interceptor.MkaHeaderInterceptor
import com.jaldavik.mobile.android.mka.coredata.retrofit.interceptor.MkgRoutingInterceptor
import com.jaldavik.mobile.android.mka.coredata.retrofit.interceptor.PinningFailedInterceptor
import com.jaldavik.mobile.android.mka.coredata.retrofit.interceptor.TimeCorrectionInterceptor
import com.jaldavik.mobile.android.mka.coredata.tan.TanInterceptor
import com.jaldavik.mobile.android.mka.coredata.tan.TanMediumRequiredHandler
import com.jaldavik.mobile.android.mka.coredata.tan.TanRequiredHandler
import com.jaldavik.mobile.android.mka.coredomain.provider.AppConfig
import okhttp3.CookieJar
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * mkgApp becomes the path segment of the APV base URL; isReleaseBuild decides whether HTTP logging
 * is added to clients built here.
 */
class CoreNetworkModule(
    private val mkgApp: String,
    private val isReleaseBuild: Boolean
) {

    companion object {
        /**
         * Koin qualifier names; definitions that share a type are told apart only by these
         * strings.
         */
        const val RETROFIT_MKA = "RETROFIT_MKA"
        const val RETROFIT_EPI = "RETROFIT_EPI"
        const val RETROFIT_MKA_KEEPALIVE = "RETROFIT_MKA_KEEPALIVE"
        const val RETROFIT_MKA_LOGIN = "RETROFIT_MKA_LOGIN"
        const val RETROFIT_MKA_ROUTING = "RETROFIT_MKA_ROUTING"
        const val RETROFIT_MKA_TEST_INSTITUTE_ROUTING = "RETROFIT_MKA_TEST_INSTITUTE_ROUTING"
        /**
         * Every base URL starts from this value and ends with a slash, so Retrofit resolves
         * relative service paths under the added segment.
         */
        const val LOCALHOST = "https://localhost/"
        /**
         * Qualifiers of the two IX509TrustManagerVoter definitions; the Retrofit singletons pick
         * one of them from AppConfig.pinningEnabled.
         */
        const val TRUSTMANAGER_PINNED = "TRUSTMANAGER_PINNED"
        const val TRUSTMANAGER_TRUST_ALL = "TRUSTMANAGER_TRUST_ALL"
        const val MKA_ROUTING_SERVICE = "MKA_ROUTING_SERVICE"
        const val MKA_ROUTING_TEST_INSTITUTE_SERVICE = "MKA_ROUTING_TEST_INSTITUTE_SERVICE"

        /**
         * Returns the builder rather than a built client so that callers can add their own
         * settings before building. Without a cookie jar the builder keeps OkHttp's default, which
         * stores no cookies.
         */
        fun provideBaseOkHttpClientBuilder(
            isReleaseBuild: Boolean,
            cookieJar: CookieJar? = null,
            loggingLevel: HttpLoggingInterceptor.Level = HttpLoggingInterceptor.Level.BODY,
        ): OkHttpClient.Builder {
            val builder = OkHttpClient.Builder()

            if (cookieJar != null) builder.cookieJar(cookieJar)

            // Logging is attached only outside release builds. The default BODY level logs headers
            // and bodies; it is added as a network interceptor, so it sees requests as they are
            // sent.
            if (!isReleaseBuild) {
                builder.addNetworkInterceptor(
                    HttpLoggingInterceptor().apply { level = loggingLevel }
                )
            }

            return builder
        }

        /**
         * Selects which base URL provideMkaRetrofitClient builds.
         */
        enum class Endpoint {
            APV,
            EPI
        }
    }

    /**
     * Each registered implementation adds path pairs; the TanRequiredHandler factory merges all of
     * them into one map.
     */
    interface TanPathMappings {
        val mappings: List<Pair<String, String>>
    }

    /**
     * Each nullable interceptor is optional: listOfNotNull drops nulls, and the remaining ones
     * keep the order written below. Changing that order changes the order in which they are handed
     * to OkHttpFactory.
     */
    private fun provideMkaRetrofitClient(
        iX509TrustManagerVoter: IX509TrustManagerVoter,
        networkTimeout: NetworkTimeout,
        timeCorrectionInterceptor: TimeCorrectionInterceptor?,
        mockInterceptor: MockInterceptor?,
        protocollingInterceptor: HttpProtocollingInterceptor?,
        mkaHeaderInterceptor: MkaHeaderInterceptor?,
        tanInterceptor: TanInterceptor?,
        keepAliveInterceptor: KeepAliveInterceptor?,
        reLoginInterceptor: ReLoginInterceptor?,
        registerDeviceInterceptor: RegisterDeviceInterceptor?,
        scaInterceptor: ScaInterceptor?,
        changePinInterceptor: ChangePinInterceptor?,
        pushTanActivationInterceptor: PushTanActivationInterceptor?,
        converterFactory: Converter.Factory,
        cookieJar: CookieJar?,
        keyManagerService: KeyManagerService,
        mkgRoutingInterceptor: MkgRoutingInterceptor?,
        componentFlagsInterceptor: ComponentFlagsInterceptor?,
        pinningFailedInterceptor: PinningFailedInterceptor?,
        userAgentInterceptor: UserAgentInterceptor?,
        endpoint: Endpoint = Endpoint.APV
    ): Retrofit {
        val baseUrl = when (endpoint) {
            Endpoint.APV -> {
                "$LOCALHOST${mkgApp}/"
            }

            Endpoint.EPI -> {
                "${LOCALHOST}epi/"
            }
        }

        return RetrofitFactory.createClient(
            baseUrl = baseUrl,
            client = OkHttpFactory.createClient(
                keyManagers = keyManagerService.provideKeyManagers(),
                voter = iX509TrustManagerVoter,
                timeout = networkTimeout,
                clientBuilder = provideBaseOkHttpClientBuilder(
                    isReleaseBuild,
                    cookieJar
                ),
                interceptors = listOfNotNull(
                    mkgRoutingInterceptor,
                    timeCorrectionInterceptor,
                    tanInterceptor,
                    keepAliveInterceptor,
                    reLoginInterceptor,
                    scaInterceptor,
                    registerDeviceInterceptor,
                    changePinInterceptor,
                    pushTanActivationInterceptor,
                    mkaHeaderInterceptor,
                    componentFlagsInterceptor,
                    mockInterceptor,
                    pinningFailedInterceptor
                ),
                networkInterceptors = listOfNotNull(
                    userAgentInterceptor,
                    protocollingInterceptor
                )
            ),
            converterFactories = arrayOf(converterFactory)
        )
    }

    /**
     * Retrofit.create returns a proxy implementing the interface; each service uses whatever
     * client and base URL its Retrofit was built with.
     */
    private fun provideKeepAliveService(retrofit: Retrofit): KeepAliveService =
        retrofit.create(KeepAliveService::class.java)

    private fun provideLoginService(retrofit: Retrofit): LoginService =
        retrofit.create(LoginService::class.java)

    private fun provideMkgRoutingService(retrofit: Retrofit): MkgRoutingService =
        retrofit.create(MkgRoutingService::class.java)

    val module: Module = module {
        single(named(RETROFIT_MKA)) {
            // The voter is chosen once, when the singleton is first resolved; a later change to
            // pinningEnabled does not affect the cached client.
            val trustManager = get<AppConfig>().let { appConfig ->
                if (appConfig.pinningEnabled) {
                    get<IX509TrustManagerVoter>(
                        qualifier = named(TRUSTMANAGER_PINNED)
                    )
                } else {
                    get<IX509TrustManagerVoter>(
                        qualifier = named(TRUSTMANAGER_TRUST_ALL)
                    )
                }
            }
            provideMkaRetrofitClient(
                iX509TrustManagerVoter = trustManager,
                networkTimeout = get(),
                timeCorrectionInterceptor = get(),
                mockInterceptor = get(),
                protocollingInterceptor = getOrNull(named("PROTOCOLLING_INTERCEPTOR_FACTORY")),
                mkaHeaderInterceptor = get(),
                tanInterceptor = get(),
                keepAliveInterceptor = get(),
                reLoginInterceptor = get(),
                registerDeviceInterceptor = get(),
                scaInterceptor = get(),
                changePinInterceptor = get(),
                pushTanActivationInterceptor = get(),
                converterFactory = GsonConverterFactory.create(get(named("MKA_GSON"))),
                cookieJar = get(),
                keyManagerService = get(),
                mkgRoutingInterceptor = get(),
                componentFlagsInterceptor = get(),
                pinningFailedInterceptor = get(),
                userAgentInterceptor = get(),
            )
        }

        // The EPI client matches the APV one except for the /epi/ base URL, the MKA_SERIALIZATION
        // converter factory and the missing component-flags interceptor.
        single(named(RETROFIT_EPI)) {
            val trustManager = get<AppConfig>().let { appConfig ->
                if (appConfig.pinningEnabled) {
                    get<IX509TrustManagerVoter>(
                        qualifier = named(TRUSTMANAGER_PINNED)
                    )
                } else {
                    get<IX509TrustManagerVoter>(
                        qualifier = named(TRUSTMANAGER_TRUST_ALL)
                    )
                }
            }
            provideMkaRetrofitClient(
                iX509TrustManagerVoter = trustManager,
                networkTimeout = get(),
                timeCorrectionInterceptor = get(),
                mockInterceptor = get(),
                protocollingInterceptor = getOrNull(named("PROTOCOLLING_INTERCEPTOR_FACTORY")),
                mkaHeaderInterceptor = get(),
                tanInterceptor = get(),
                keepAliveInterceptor = get(),
                reLoginInterceptor = get(),
                registerDeviceInterceptor = get(),
                scaInterceptor = get(),
                changePinInterceptor = get(),
                pushTanActivationInterceptor = get(),
                converterFactory = get(named("MKA_SERIALIZATION")),
                cookieJar = get(),
                keyManagerService = get(),
                mkgRoutingInterceptor = get(),
                componentFlagsInterceptor = null,
                pinningFailedInterceptor = get(),
                userAgentInterceptor = get(),
                endpoint = Endpoint.EPI
            )
        }

        // As a factory, a new executor is created for every injection; it shares the MKA_GSON
        // instance.
        factory { MkaRequestExecutor(get(named("MKA_GSON"))) }
        factory {
            FiSessionRequestExecutor(
                get(),
                get(),
                get(),
                get(),
                { getAll() }
            )
        }

        // Each of these services needs a Retrofit registered under the named qualifier in some
        // loaded module; otherwise resolving the service fails.
        single { provideKeepAliveService(get(named(RETROFIT_MKA_KEEPALIVE))) }
        single { provideLoginService(get(named(RETROFIT_MKA_LOGIN))) }
        // Both routing services have the type MkgRoutingService, so they are registered only under
        // qualifiers and must be fetched by name.
        single(named(MKA_ROUTING_SERVICE)) { provideMkgRoutingService(get(named(RETROFIT_MKA_ROUTING))) }
        single(named(MKA_ROUTING_TEST_INSTITUTE_SERVICE)) { provideMkgRoutingService(get(named(RETROFIT_MKA_TEST_INSTITUTE_ROUTING))) }
        // Registered as a single, so the APV and EPI clients share this one TanInterceptor
        // instance.
        single { TanInterceptor(get(), get()) }
        factory {
            // A new map is built on each injection. With no TanPathMappings it stays empty. For a
            // duplicate path, the pair merged later wins: if A maps "/a" to "x" and B, resolved
            // after A, maps "/a" to "y", the result is "/a" to "y".
            val mergedTanMap = mutableMapOf<String, String>()
            getAll<TanPathMappings>().map { it.mappings }.forEach { mappings ->
                mergedTanMap.putAll(mappings.toMap())
            }

            TanRequiredHandler(mergedTanMap, get(named("MKA_GSON")), get(), get(), get())
        }

        // Created anew for each injection, using the same MKA_GSON instance as the other handlers.
        factory { TanMediumRequiredHandler(get(named("MKA_GSON")), get()) }
    }
}
