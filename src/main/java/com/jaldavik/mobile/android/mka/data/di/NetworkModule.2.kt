package com.jaldavik.mobile.android.mka.data.di

import com.google.gson.GsonBuilder
import com.jaldavik.mobile.android.core.network.NetworkTimeout
import com.jaldavik.mobile.android.core.network.OkHttpFactory
import com.jaldavik.mobile.android.core.network.RetrofitFactory
import com.jaldavik.mobile.android.core.network.mock.MockInterceptor
import com.jaldavik.mobile.android.core.network.pinning.IX509TrustManagerVoter
import com.jaldavik.mobile.android.mka.coredata.UserAgentInterceptor
import com.jaldavik.mobile.android.mka.coredata.di.CoreNetworkModule
import com.jaldavik.mobile.android.mka.coredata.keys.KeyManagerService
import com.jaldavik.mobile.android.mka.coredata.login.ChangePinInterceptor
import com.jaldavik.mobile.android.mka.coredata.login.KeepAliveInterceptor
import com.jaldavik.mobile.android.mka.coredata.login.PushTanActivationInterceptor
import com.jaldavik.mobile.android.mka.coredata.login.ReLoginInterceptor
import com.jaldavik.mobile.android.mka.coredata.login.RegisterDeviceInterceptor
import com.jaldavik.mobile.android.mka.coredata.login.ScaInterceptor
import com.jaldavik.mobile.android.mka.coredata.protocol.HttpProtocollingInterceptor
import com.jaldavik.mobile.android.mka.coredata.retrofit.interceptor.MkaHeaderInterceptor
import com.jaldavik.mobile.android.mka.coredata.retrofit.interceptor.MkgRoutingInterceptor
import com.jaldavik.mobile.android.mka.coredata.retrofit.interceptor.PinningFailedInterceptor
import com.jaldavik.mobile.android.mka.coredata.retrofit.interceptor.TimeCorrectionInterceptor
import com.jaldavik.mobile.android.mka.data.retrofit.interceptor.KmmProtocolInterceptor
import java.security.cert.X509Certificate
import okhttp3.CookieJar
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Builds the Koin module that provides every Retrofit and OkHttp client of this feature. mkgApp
 * becomes the first path segment of the MKA and UND base URLs. isReleaseBuild is passed to every
 * base OkHttp builder.
 */
class NetworkModule(
    private val mkgApp: String,
    private val isReleaseBuild: Boolean
) {

    /**
     * Built once in the constructor, so each client sees the mkgApp and isReleaseBuild given at
     * construction.
     */
    val module: Module = module {
        addRetrofits()
    }

    private companion object {
        /**
         * These qualifiers are the only way to tell the several Retrofit singletons apart. Each
         * consumer must resolve with an equal named(...) string, or Koin resolves by type alone.
         */
        val KOIN_RETROFIT_MKA = named("koin_retrofit_mka")
        val KOIN_RETROFIT_MKA_SPKAPPS = named("koin_retrofit_mka_spkapps")
        val KOIN_RETROFIT_KEEPALIVE = named("koin_retrofit_keepalive")
        val KOIN_RETROFIT_UND = named("koin_retrofit_und")
        val KOIN_OKHTTP_UPLOAD = named("koin_okhttp_upload")

        /**
         * Qualifies the MkaHeaderInterceptor handed to the routing client in place of the
         * unqualified one the other clients get.
         */
        val CONTENT_TYPE_HEADER = named("contentTypeHeader")
    }

    private fun provideTrustAllTrustManager(): IX509TrustManagerVoter =
            object : IX509TrustManagerVoter {
                // Accepts every certificate chain.
                override fun isTrusted(chain: Array<X509Certificate>, authType: String): Boolean = true
            }

    /**
     * Each client gets its own OkHttpClient and a fresh Gson from the shared GsonBuilder. Changing
     * that builder affects every client built after it.
     */
    private fun Module.addRetrofits() {
        single(KOIN_RETROFIT_MKA) {
            provideMkaRetrofitClientWithApp(
                    iX509TrustManagerVoter = get(),
                    networkTimeout = get(),
                    timeCorrectionInterceptor = get(),
                    mockInterceptor = get(),
                    protocollingInterceptor = get(),
                    mkaHeaderInterceptor = get(),
                    mkaGson = get(),
                    cookieJar = get(),
                    keyManagerService = get(),
                    mkgRoutingInterceptor = get(),
                    pinningFailedInterceptor = get(),
                    kmmProtocolInterceptor = get(),
                    mkgApp = mkgApp
            )
        }

        single(KOIN_RETROFIT_KEEPALIVE) {
            provideKeepAliveRetrofitClient(
                    iX509TrustManagerVoter = get(),
                    networkTimeout = get(),
                    timeCorrectionInterceptor = get(),
                    mkaHeaderInterceptor = get(),
                    protocollingInterceptor = get(),
                    mkaGson = get(),
                    cookieJar = get(),
                    keyManagerService = get(),
                    mkgRoutingInterceptor = get(),
                    pinningFailedInterceptor = get()
            )
        }

        single(KOIN_RETROFIT_MKA_SPKAPPS) {
            provideMkaSpkappsRetrofitClient(
                iX509TrustManagerVoter = get(),
                networkTimeout = get(),
                timeCorrectionInterceptor = get(),
                mockInterceptor = get(),
                protocollingInterceptor = get(),
                mkaHeaderInterceptor = get(),
                mkaGson = get(),
                cookieJar = get(),
                keyManagerService = get(),
                mkgRoutingInterceptor = get(),
                pinningFailedInterceptor = get(),
                reLoginInterceptor = get()
            )
        }

        // Positional get() calls are typed by the parameter types of provideUndRetrofitClient.
        // Reordering those parameters changes nothing here, but adding one needs another get().
        single(KOIN_RETROFIT_UND) { provideUndRetrofitClient(get(), get(), get(), get(), get(), get(), get(), get(), get()) }

        // Built without cookie jar, key managers or timeout. Logging is capped at HEADERS, so
        // upload bodies are not logged.
        single(KOIN_OKHTTP_UPLOAD) { provideUploadOkHttpClient(get(), get(), get()) }

        // The only unqualified OkHttpClient. A plain get<OkHttpClient>() resolves to this one and
        // not to the upload client.
        single { provideDefaultOkHttpClientBuilder(get(), get(), get(), get(), get()).build() }
        // singleOf resolves every parameter from Koin. reLoginInterceptor has a default of null,
        // and listOfNotNull then drops it from the chain.
        singleOf(::provideLoginRetrofitClient)
        // factory, not single: every injection with a url builds a new Retrofit and a new
        // OkHttpClient. The argument order must match provideRoutingRetrofitClient, since
        // get(CONTENT_TYPE_HEADER) only fits the seventh parameter.
        factory { (url: String) -> provideRoutingRetrofitClient(url, get(), get(), get(), get(), get(), get(CONTENT_TYPE_HEADER), get(), get(), get(), get()) }
    }

    private fun provideMkaRetrofitClientWithApp(
        iX509TrustManagerVoter: IX509TrustManagerVoter,
        networkTimeout: NetworkTimeout,
        timeCorrectionInterceptor: TimeCorrectionInterceptor,
        mockInterceptor: MockInterceptor,
        protocollingInterceptor: HttpProtocollingInterceptor,
        mkaHeaderInterceptor: MkaHeaderInterceptor,
        mkaGson: GsonBuilder,
        cookieJar: CookieJar,
        keyManagerService: KeyManagerService,
        mkgRoutingInterceptor: MkgRoutingInterceptor,
        pinningFailedInterceptor: PinningFailedInterceptor,
        kmmProtocolInterceptor: KmmProtocolInterceptor,
        mkgApp: String
    ): Retrofit {
        val initialUrl = "https://localhost/$mkgApp/" // Placeholder base URL.
        val client = RetrofitFactory.createClient(
            initialUrl,
            OkHttpFactory.createClient(
                keyManagerService.provideKeyManagers(),
                iX509TrustManagerVoter,
                networkTimeout,
                CoreNetworkModule.provideBaseOkHttpClientBuilder(isReleaseBuild, cookieJar),
                listOfNotNull(
                    mkgRoutingInterceptor,
                    timeCorrectionInterceptor,
                    mkaHeaderInterceptor,
                    kmmProtocolInterceptor,
                    mockInterceptor,
                    pinningFailedInterceptor
                ),
                listOfNotNull(protocollingInterceptor)
            ),
            GsonConverterFactory.create(mkaGson.create())
        )
        return client
    }

    private fun provideMkaSpkappsRetrofitClient(
        iX509TrustManagerVoter: IX509TrustManagerVoter,
        networkTimeout: NetworkTimeout,
        timeCorrectionInterceptor: TimeCorrectionInterceptor,
        mockInterceptor: MockInterceptor,
        protocollingInterceptor: HttpProtocollingInterceptor,
        mkaHeaderInterceptor: MkaHeaderInterceptor,
        mkaGson: GsonBuilder,
        cookieJar: CookieJar,
        keyManagerService: KeyManagerService,
        mkgRoutingInterceptor: MkgRoutingInterceptor,
        pinningFailedInterceptor: PinningFailedInterceptor,
        reLoginInterceptor: ReLoginInterceptor
    ): Retrofit {
        // Shares the MKA setup, but adds reLoginInterceptor and leaves out kmmProtocolInterceptor.
        // Paths resolve under "spkapps/".
        return RetrofitFactory.createClient(
            "https://localhost/spkapps/", // Placeholder base URL.
            OkHttpFactory.createClient(
                keyManagerService.provideKeyManagers(),
                iX509TrustManagerVoter,
                networkTimeout,
                CoreNetworkModule.provideBaseOkHttpClientBuilder(isReleaseBuild, cookieJar),
                listOfNotNull(
                    mkgRoutingInterceptor,
                    timeCorrectionInterceptor,
                    reLoginInterceptor,
                    mkaHeaderInterceptor,
                    mockInterceptor,
                    pinningFailedInterceptor
                ),
                listOfNotNull(protocollingInterceptor)
            ),
            GsonConverterFactory.create(mkaGson.create())
        )
    }

    private fun provideKeepAliveRetrofitClient(
        iX509TrustManagerVoter: IX509TrustManagerVoter,
        networkTimeout: NetworkTimeout,
        timeCorrectionInterceptor: TimeCorrectionInterceptor,
        mkaHeaderInterceptor: MkaHeaderInterceptor,
        protocollingInterceptor: HttpProtocollingInterceptor,
        mkaGson: GsonBuilder,
        cookieJar: CookieJar,
        keyManagerService: KeyManagerService,
        mkgRoutingInterceptor: MkgRoutingInterceptor,
        pinningFailedInterceptor: PinningFailedInterceptor
    ): Retrofit {
        // Keep-alive calls carry no mock or KMM protocol interceptor, so they always go through
        // the real chain.
        return RetrofitFactory.createClient(
            // Placeholder base URL.
            "https://localhost/",
            OkHttpFactory.createClient(
                keyManagerService.provideKeyManagers(),
                iX509TrustManagerVoter,
                networkTimeout,
                CoreNetworkModule.provideBaseOkHttpClientBuilder(isReleaseBuild, cookieJar),
                listOfNotNull(
                    mkgRoutingInterceptor,
                    timeCorrectionInterceptor,
                    mkaHeaderInterceptor,
                    pinningFailedInterceptor
                ),
                listOfNotNull(protocollingInterceptor)
            ),
            GsonConverterFactory.create(mkaGson.create())
        )
    }

    private fun provideUndRetrofitClient(
        iX509TrustManagerVoter: IX509TrustManagerVoter,
        networkTimeout: NetworkTimeout,
        mkaHeaderInterceptor: MkaHeaderInterceptor,
        protocollingInterceptor: HttpProtocollingInterceptor,
        mkaGson: GsonBuilder,
        cookieJar: CookieJar,
        keyManagerService: KeyManagerService,
        pinningFailedInterceptor: PinningFailedInterceptor,
        userAgentInterceptor: UserAgentInterceptor
    ): Retrofit {
        // Unlike the other clients, this one has no routing, time correction or mock interceptor.
        // The user agent goes into the second list, together with protocolling.
        return RetrofitFactory.createClient(
            "https://localhost/" + mkgApp + "/", // nur ein platzhalter
            OkHttpFactory.createClient(
                keyManagerService.provideKeyManagers(),
                iX509TrustManagerVoter,
                networkTimeout,
                CoreNetworkModule.provideBaseOkHttpClientBuilder(isReleaseBuild, cookieJar),
                listOfNotNull(
                    mkaHeaderInterceptor,
                    pinningFailedInterceptor
                ),
                listOfNotNull(
                    userAgentInterceptor,
                    protocollingInterceptor
                )
            ),
            GsonConverterFactory.create(mkaGson.create())
        )
    }

    private fun provideUploadOkHttpClient(
        iX509TrustManagerVoter: IX509TrustManagerVoter,
        protocollingInterceptor: HttpProtocollingInterceptor,
        userAgentInterceptor: UserAgentInterceptor
    ): OkHttpClient {
        // Relies on the default arguments of OkHttpFactory.createClient for everything not named
        // here.
        return OkHttpFactory.createClient(
            trustManagerVoter = iX509TrustManagerVoter,
            builder = CoreNetworkModule.provideBaseOkHttpClientBuilder(
                isReleaseBuild = isReleaseBuild,
                logLevel = HttpLoggingInterceptor.Level.HEADERS
            ),
            networkInterceptors = listOfNotNull(userAgentInterceptor, protocollingInterceptor)
        )
    }

    private fun provideDefaultOkHttpClientBuilder(
        iX509TrustManagerVoter: IX509TrustManagerVoter,
        networkTimeout: NetworkTimeout,
        cookieJar: CookieJar,
        keyManagerService: KeyManagerService,
        pinningFailedInterceptor: PinningFailedInterceptor
    ): OkHttpClient.Builder {
        // The fourth argument is passed positionally as null. Named and positional arguments can
        // only be mixed while the positional ones stay in their declared slots.
        return OkHttpFactory.getClientBuilder(
            keyManagers = keyManagerService.provideKeyManagers(),
            trustManagerVoter = iX509TrustManagerVoter,
            networkTimeout = networkTimeout,
            null,
            builder = CoreNetworkModule.provideBaseOkHttpClientBuilder(
                isReleaseBuild = isReleaseBuild,
                cookieJar = cookieJar
            ),
            listOfNotNull(pinningFailedInterceptor)
        )
    }
    /**
     * This chain carries the most interceptors: keep-alive, SCA, device registration, PIN change
     * and pushTAN activation. mockInterceptor is last in the list, unlike in the other clients.
     */
    private fun provideLoginRetrofitClient(
        iX509TrustManagerVoter: IX509TrustManagerVoter,
        networkTimeout: NetworkTimeout,
        timeCorrectionInterceptor: TimeCorrectionInterceptor,
        mockInterceptor: MockInterceptor,
        protocollingInterceptor: HttpProtocollingInterceptor,
        mkaHeaderInterceptor: MkaHeaderInterceptor,
        keepAliveInterceptor: KeepAliveInterceptor,
        registerDeviceInterceptor: RegisterDeviceInterceptor,
        scaInterceptor: ScaInterceptor,
        changePinInterceptor: ChangePinInterceptor,
        pushTanActivationInterceptor: PushTanActivationInterceptor,
        mkaGson: GsonBuilder,
        cookieJar: CookieJar,
        keyManagerService: KeyManagerService,
        mkgRoutingInterceptor: MkgRoutingInterceptor,
        pinningFailedInterceptor: PinningFailedInterceptor,
        userAgentInterceptor: UserAgentInterceptor,
        reLoginInterceptor: ReLoginInterceptor? = null
    ): Retrofit {
        return RetrofitFactory.createClient(
            // Placeholder base URL.
            "https://localhost/",
            OkHttpFactory.createClient(
                keyManagerService.provideKeyManagers(),
                iX509TrustManagerVoter,
                networkTimeout,
                CoreNetworkModule.provideBaseOkHttpClientBuilder(isReleaseBuild, cookieJar),
                listOfNotNull(
                    mkgRoutingInterceptor,
                    timeCorrectionInterceptor,
                    reLoginInterceptor,
                    mkaHeaderInterceptor,
                    keepAliveInterceptor,
                    scaInterceptor,
                    registerDeviceInterceptor,
                    changePinInterceptor,
                    pushTanActivationInterceptor,
                    pinningFailedInterceptor,
                    mockInterceptor
                ),
                listOfNotNull(
                    userAgentInterceptor,
                    protocollingInterceptor
                )
            ),
            GsonConverterFactory.create(mkaGson.create())
        )
    }

    /**
     * Provides a Retrofit client for the given routing URL that returns plain string responses.
     */
    private fun provideRoutingRetrofitClient(
        url: String,
        iX509TrustManagerVoter: IX509TrustManagerVoter,
        networkTimeout: NetworkTimeout,
        timeCorrectionInterceptor: TimeCorrectionInterceptor,
        mockInterceptor: MockInterceptor,
        protocollingInterceptor: HttpProtocollingInterceptor,
        contentTypeHeaderInterceptor: MkaHeaderInterceptor,
        cookieJar: CookieJar,
        keyManagerService: KeyManagerService,
        pinningFailedInterceptor: PinningFailedInterceptor,
        userAgentInterceptor: UserAgentInterceptor
    ): Retrofit {
        return RetrofitFactory.createClient(
            "$url/",
            OkHttpFactory.createClient(
                keyManagers = keyManagerService.provideKeyManagers(),
                trustManagerVoter = iX509TrustManagerVoter,
                networkTimeout = networkTimeout,
                builder = CoreNetworkModule.provideBaseOkHttpClientBuilder(isReleaseBuild, cookieJar),
                listOfNotNull(
                    timeCorrectionInterceptor,
                    contentTypeHeaderInterceptor,
                    mockInterceptor,
                    pinningFailedInterceptor
                ),
                listOfNotNull(
                    userAgentInterceptor,
                    protocollingInterceptor
                )
            ),
            ScalarsConverterFactory.create()
        )
    }

}
