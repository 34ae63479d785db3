/*
 * Builds the Koin wiring for the app's HTTP stack: interceptors, certificate voters, cookie
 * handling, several qualified Retrofit and OkHttp instances, the API service proxies, a mock
 * interceptor filled with canned JSON exchanges, and a table that pairs service paths with their
 * TAN paths. Each client-building method passes key managers, a voter, a timeout, a base builder
 * from CoreNetworkModule and ordered interceptor lists into OkHttpFactory. It then wraps the
 * result with RetrofitFactory and either a Gson or a scalars converter. Definitions that receive
 * this@NetworkModule can reach those methods and the constructor values, so this instance lives as
 * long as Koin holds the module. Singletons are created on first lookup, so the module has to be
 * loaded into Koin before any client or service is requested.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.google.gson.JsonParser
import com.jaldavik.mobile.android.core.network.NetworkTimeout
import com.jaldavik.mobile.android.core.network.mock.MockInterceptor
import com.jaldavik.mobile.android.core.network.pinning.IX509TrustManagerVoter
import com.jaldavik.mobile.android.core.types.Key
import com.jaldavik.mobile.android.core.vka.feedback.VkaTrackerDataSource
import com.jaldavik.mobile.android.mka.coredata.UserAgentInterceptor
import com.jaldavik.mobile.android.mka.coredata.converters.LoginParser
import com.jaldavik.mobile.android.mka.coredata.di.CoreNetworkModule
import com.jaldavik.mobile.android.mka.coredata.keys.KeyManagerService
import com.jaldavik.mobile.android.mka.coredata.login.ChangePinInterceptor
import com.jaldavik.mobile.android.mka.coredata.login.KeepAliveInterceptor
import com.jaldavik.mobile.android.mka.coredata.login.PushTanActivationInterceptor
import com.jaldavik.mobile.android.mka.coredata.login.ReLoginInterceptor
import com.jaldavik.mobile.android.mka.coredata.login.RegisterDeviceInterceptor
import com.jaldavik.mobile.android.mka.coredata.login.ScaInterceptor
import com.jaldavik.mobile.android.mka.coredata.retrofit.interceptor.ComponentFlagsInterceptor
import com.jaldavik.mobile.android.mka.coredata.retrofit.interceptor.MkaHeaderInterceptor
import com.jaldavik.mobile.android.mka.coredata.retrofit.interceptor.MkgRoutingInterceptor
import com.jaldavik.mobile.android.mka.coredata.retrofit.interceptor.PinningFailedInterceptor
import com.jaldavik.mobile.android.mka.coredata.retrofit.interceptor.TimeCorrectionInterceptor
import com.jaldavik.mobile.android.mka.coredomain.usecase.keepalive.KeepAliveTimerControl
import com.jaldavik.mobile.android.mka.coredomain.usecase.keepalive.SessionValidityRepository
import com.jaldavik.mobile.android.mka.data.api.AccountAlertService
import com.jaldavik.mobile.android.mka.data.api.AccountService
import com.jaldavik.mobile.android.mka.data.api.AccountingService
import com.jaldavik.mobile.android.mka.data.api.ContractService
import com.jaldavik.mobile.android.mka.data.api.CreditTurnoverService
import com.jaldavik.mobile.android.mka.data.api.DownloadService
import com.jaldavik.mobile.android.mka.data.api.EbicsZvdService
import com.jaldavik.mobile.android.mka.data.api.EventService
import com.jaldavik.mobile.android.mka.data.api.ForeignInstituteService
import com.jaldavik.mobile.android.mka.data.api.GiroTurnoverService
import com.jaldavik.mobile.android.mka.data.api.InstantPaymentService
import com.jaldavik.mobile.android.mka.data.api.InternalTransferService
import com.jaldavik.mobile.android.mka.data.api.LimitAdjustmentService
import com.jaldavik.mobile.android.mka.data.api.PaymentTurnoverService
import com.jaldavik.mobile.android.mka.data.api.PortfolioInventoryService
import com.jaldavik.mobile.android.mka.data.api.RefundDebitService
import com.jaldavik.mobile.android.mka.data.api.ReviewService
import com.jaldavik.mobile.android.mka.data.api.ScaService
import com.jaldavik.mobile.android.mka.data.api.ScheduledTransferService
import com.jaldavik.mobile.android.mka.data.api.StandingOrderService
import com.jaldavik.mobile.android.mka.data.api.TanMethodService
import com.jaldavik.mobile.android.mka.data.api.TemplateService
import com.jaldavik.mobile.android.mka.data.api.TransferService
import com.jaldavik.mobile.android.mka.data.api.TurnoverMiscService
import com.jaldavik.mobile.android.mka.data.api.UndService
import com.jaldavik.mobile.android.mka.data.retrofit.interceptor.KmmProtocolInterceptor

import java.net.CookieManager

import okhttp3.CookieJar
import okhttp3.OkHttpClient

import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module
import retrofit2.Retrofit
import com.google.gson.GsonBuilder
import com.jaldavik.mobile.android.core.network.OkHttpFactory
import com.jaldavik.mobile.android.core.network.RetrofitFactory
import com.jaldavik.mobile.android.mka.coredata.protocol.HttpProtocollingInterceptor
import java.security.cert.X509Certificate
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import com.jaldavik.mobile.android.core.storage.keyvalue.KeyValueStorage
import com.jaldavik.mobile.android.core.network.mock.NetworkMock
import com.jaldavik.mobile.android.mka.data.mock.*
import app.strings.O

// Builds the Koin module that registers the network services, interceptors, clients and Retrofit instances.
class NetworkModule (
    internal val mkgRoutingUrl: String,
    internal val mkgRoutingTestInstituteUrl: String,
    private val mkgApp: String,
    mockEnabledKey: Key<Boolean>,
    private val isReleaseBuild: Boolean,
    internal val supportedTanMethods: List<Int>,
    internal val userAgent: String
) {

    /**
     * module { } runs its lambda as soon as NetworkModule is constructed, so every definition
     * below is registered at that point. A single is only instantiated the first time something
     * resolves it. Koin resolves by type plus qualifier, not by the order of these lines, so
     * moving a line does not change which instance a consumer receives. Several types are
     * registered more than once: IX509TrustManagerVoter twice and Retrofit seven times. Those
     * registrations are told apart only by their named qualifiers, and a lookup that omits the
     * qualifier matches none of them.
     */
    val module = module {

        // One MkgRoutingInterceptor for the whole graph. The withApp, spkapps, keep-alive and
        // login builders below each take it and put it first in their interceptor list. The UND,
        // routing, upload and default-builder methods do not take it at all. Any state this
        // interceptor keeps is therefore shared by every client built from the Koin instance.
        single<MkgRoutingInterceptor>(definition = MkgRoutingInterceptorFactory)
        // factory, not single: each resolution creates a new UserAgentInterceptor, so no state
        // carries over between clients. The definition receives this@NetworkModule and can
        // therefore reach internal members such as userAgent. The UND, upload, login and routing
        // builders put it in their second interceptor list, always ahead of the optional
        // HttpProtocollingInterceptor.
        factory<UserAgentInterceptor>(definition = UserAgentInterceptorDefinition(this@NetworkModule))
        // Also a factory, built from an object definition that takes no NetworkModule instance.
        // Every get therefore returns a fresh ComponentFlagsInterceptor, and nothing held in one
        // instance is seen by another.
        factory<ComponentFlagsInterceptor>(definition = ComponentFlagsInterceptorDefinition)
        // Single KeyManagerService. Every client builder here except provideUploadOkHttpClient
        // calls provideKeyManagers() on it while building. Key managers are therefore fetched once
        // for each client that gets built, not once for each request.
        single<KeyManagerService>(definition = KeyManagerServiceDefinition)
        // First of two IX509TrustManagerVoter singletons, told apart by the TRUSTMANAGER_TRUST_ALL
        // qualifier. Its definition receives this@NetworkModule, which has
        // provideTrustAllTrustManager. Because both voters share one type, any consumer must name
        // one of the two qualifiers to get either of them.
        single<IX509TrustManagerVoter>(named("TRUSTMANAGER_TRUST_ALL"), definition = TrustAllTrustManagerDefinition(this@NetworkModule))
        // Second voter, under TRUSTMANAGER_PINNED. Every client builder in this class takes its
        // voter as a plain parameter (trustManager or trustManagerUsed) and never picks one
        // itself. Which of the two voters a client ends up with is decided entirely where that
        // builder is called.
        single<IX509TrustManagerVoter>(named("TRUSTMANAGER_PINNED"), definition = FingerprintVoterFactory)
        // A single java.net.CookieManager, so its CookieStore and CookiePolicy are one shared
        // object for every consumer. Setting a policy on it from one place changes it for all the
        // others.
        single<CookieManager>(definition = CookieManagerFactory)
        // One CookieJar instance. Every builder except the upload client passes it to
        // CoreNetworkModule.provideBaseOkHttpClientBuilder. Whatever cookie state the jar keeps is
        // therefore common to all clients that are handed this Koin instance. The upload client
        // calls that base builder without a cookieJar argument.
        single<CookieJar>(definition = CookieJarFactory)
        // MockInterceptor singleton. Its definition receives both this module and mockEnabledKey,
        // a constructor parameter that is not stored as a property and enters the graph only on
        // this line. The withApp, spkapps, login and routing builders all take this one instance.
        // The keep-alive, UND and upload builders and the default builder do not.
        single<MockInterceptor>(definition = MockInterceptorFactory(this@NetworkModule, mockEnabledKey))
        // Retrofit under RETROFIT_SPKAPPS, a public constant from the companion. Each Retrofit
        // single here owns its own OkHttpClient, so connection pools, interceptors and converters
        // are not shared between qualifiers, even when two of them are built from the same
        // parameters.
        single<Retrofit>(named(RETROFIT_SPKAPPS), definition = MkaSpkappsRetrofitFactory(this@NetworkModule))
        // Separate Retrofit under RETROFIT_SPKAPPS_LIMIT_ADJUSTMENT. Its definition,
        // MkaRetrofitWithAppFactory, receives this instance. provideMkaRetrofitClientWithApp takes
        // a mode string and puts it into the base path: for example, mode "abc" gives the path
        // /abc/ on localhost.
        single<Retrofit>(named(RETROFIT_SPKAPPS_LIMIT_ADJUSTMENT), definition = MkaRetrofitWithAppFactory(this@NetworkModule))
        // The qualifier is a string literal, not a companion constant. Consumers must spell
        // "RETROFIT_MKA_LOGIN" exactly the same way, or the lookup finds no definition.
        // provideLoginRetrofitClient builds the longest interceptor chain in this class.
        single<Retrofit>(named("RETROFIT_MKA_LOGIN"), definition = LoginRetrofitFactory(this@NetworkModule))
        // Routing Retrofit under a literal qualifier. provideRoutingRetrofitClient takes its base
        // URL as a parameter. The class keeps both mkgRoutingUrl and mkgRoutingTestInstituteUrl as
        // internal properties, so one builder can serve this registration and the next one with
        // different addresses.
        single<Retrofit>(named("RETROFIT_MKA_ROUTING"), definition = RoutingRetrofitFactory(this@NetworkModule))
        // Second routing Retrofit. It uses a different definition object
        // (RoutingRetrofitDefinition rather than RoutingRetrofitFactory) and its own qualifier, so
        // the two routing clients are separate instances that can differ in base URL.
        single<Retrofit>(named("RETROFIT_MKA_TEST_INSTITUTE_ROUTING"), definition = RoutingRetrofitDefinition(this@NetworkModule))
        // RETROFIT_UND is private in the companion, unlike the other Retrofit names there. Code
        // outside NetworkModule cannot refer to the constant and would have to repeat its text to
        // resolve this instance.
        single<Retrofit>(named(RETROFIT_UND), definition = UndRetrofitDefinition(this@NetworkModule))
        // Keep-alive Retrofit. provideKeepAliveRetrofitClient leaves MockInterceptor,
        // ReLoginInterceptor and every login interceptor out of its list, so requests sent through
        // it do not pass those interceptors inside that chain.
        single<Retrofit>(named("RETROFIT_MKA_KEEPALIVE"), definition = KeepAliveRetrofitDefinition(this@NetworkModule))
        // A finished OkHttpClient rather than a Retrofit, under OKHTTP_UPLOAD. Consumers get a
        // client with no converter, and they have to build requests and read responses themselves.
        single<OkHttpClient>(named(OKHTTP_UPLOAD), definition = UploadOkHttpClientDefinition(this@NetworkModule))
        // Registered as a single Builder, so every consumer shares one mutable
        // OkHttpClient.Builder. Any interceptor or setting that one consumer adds to it is still
        // there for every later build() call, by that consumer or by another.
        single<OkHttpClient.Builder>(named(OKHTTP_DEFAULT_CLIENT), definition = DefaultOkHttpClientBuilderDefinition(this@NetworkModule))
        // PinningFailedInterceptor appears in every builder here except the upload client, and it
        // is the only interceptor the default builder passes. In the login chain it sits before
        // MockInterceptor. In the withApp, spkapps and routing chains it comes after
        // MockInterceptor.
        single<PinningFailedInterceptor>(definition = PinningFailedInterceptorDefinition)

        //============================================================================================
        // Account turnover services (giro / credit / payment)
        //============================================================================================

        single<GiroTurnoverService>(definition = GiroTurnoverServiceDefinition(this@NetworkModule))
        // Every service single from here on receives this@NetworkModule. The provide methods
        // further down only wrap Retrofit.create, so which Retrofit, and with it which base URL,
        // interceptor chain and converter, backs a service is decided by its definition. A
        // Retrofit proxy keeps no per-call state, so one instance serves every caller.
        single<CreditTurnoverService>(definition = CreditTurnoverServiceDefinition(this@NetworkModule))
        // One PaymentTurnoverService proxy for the whole graph. Each method call on it creates a
        // new Call object, so concurrent callers do not see each other's requests.
        single<PaymentTurnoverService>(definition = PaymentTurnoverServiceDefinition(this@NetworkModule))

        //============================================================================================
        // Account + transfer services
        //============================================================================================

        single<AccountService>(definition = AccountServiceDefinition(this@NetworkModule))
        // TransferService: its canned exchanges come from the TRANSFER_MOCK and TRANSFER_TAN_MOCK
        // constants. Its TAN path is the value of the first pair in MkaTanPathMappings.
        single<TransferService>(definition = TransferServiceDefinition(this@NetworkModule))
        // InternalTransferService: the mock list answers send with status 920 and a payload
        // holding orderReference and challenge. It answers sendTan with status 200 and an empty
        // body object. send and sendTan also form a pair in MkaTanPathMappings.
        single<InternalTransferService>(definition = InternalTransferServiceDefinition(this@NetworkModule))
        // ScheduledTransferService has the most canned paths of any service here: update,
        // updateTan, delete, list, send and sendTan. The send, delete and update paths each have a
        // Tan counterpart in MkaTanPathMappings.
        single<ScheduledTransferService>(definition = ScheduledTransferServiceDefinition(this@NetworkModule))
        // StandingOrderService: the send, delete and update paths are mapped to Tan paths. The
        // mock list covers delete, list and, through STANDING_ORDER_UPDATE_MOCK, update.
        single<StandingOrderService>(definition = StandingOrderServiceDefinition(this@NetworkModule))
        // InstantPaymentService: send and status are mocked. send also has a sendTan counterpart
        // in MkaTanPathMappings.
        single<InstantPaymentService>(definition = InstantPaymentServiceDefinition(this@NetworkModule))
        // ForeignInstituteService covers the linkage steps. The mock list holds five inline
        // entries (checkOrder, check, availableAccounts, accountList, accountListTan) and four
        // entries taken from FOREIGN_INSTITUTE_* constants.
        single<ForeignInstituteService>(definition = ForeignInstituteServiceDefinition(this@NetworkModule))

        // AccountingService; its single canned exchange comes from ACCOUNTING_MOCK.
        single<AccountingService>(definition = AccountingServiceDefinition(this@NetworkModule))
        // AccountAlertService; the mock list takes two entries for it from the
        // ACCOUNT_ALERT_CHECK_STATE_MOCK and ACCOUNT_ALERT_REGISTER_MOCK constants.
        single<AccountAlertService>(definition = AccountAlertServiceDefinition(this@NetworkModule))
        // TemplateService is registered the same way as the services above: a single built from a
        // definition that receives this module.
        single<TemplateService>(definition = TemplateServiceDefinition(this@NetworkModule))
        // TanMethodService: its update path is paired with updateTan in MkaTanPathMappings.
        single<TanMethodService>(definition = TanMethodServiceDefinition(this@NetworkModule))
        // One TurnoverMiscService proxy for the app; its Retrofit is chosen by
        // TurnoverMiscServiceDefinition.
        single<TurnoverMiscService>(definition = TurnoverMiscServiceDefinition(this@NetworkModule))
        // DownloadService single; the proxy is created once, on the first lookup.
        single<DownloadService>(definition = DownloadServiceDefinition(this@NetworkModule))
        // ReviewService is produced by the method named provideRueckblickDownloadService further
        // down, not by a method named after the type. Search for that name when tracing how it is
        // created.
        single<ReviewService>(definition = ReviewServiceDefinition(this@NetworkModule))

        // PortfolioInventoryService single, built lazily on first resolution like the others in
        // this group.
        single<PortfolioInventoryService>(definition = PortfolioInventoryServiceDefinition(this@NetworkModule))
        // ContractService single, created through a definition that receives this module.
        single<ContractService>(definition = ContractServiceDefinition(this@NetworkModule))
        // EventService single; one proxy is shared by every consumer.
        single<EventService>(definition = EventServiceDefinition(this@NetworkModule))
        // UndService: a dedicated Retrofit under RETROFIT_UND is also registered above. It is
        // built by provideUndRetrofitClient without MkgRoutingInterceptor,
        // TimeCorrectionInterceptor or MockInterceptor.
        single<UndService>(definition = UndServiceDefinition(this@NetworkModule))
        // RefundDebitService: the turnover path refundDebitWithOrderId maps to refundDebitTan. It
        // is the only pair in MkaTanPathMappings whose TAN path does not just add Tan to the last
        // segment.
        single<RefundDebitService>(definition = RefundDebitServiceDefinition(this@NetworkModule))

        //============================================================================================
        // Security
        //============================================================================================

        single<ScaService>(definition = ScaServiceDefinition(this@NetworkModule))
        // EbicsZvdService single. The ScaService registered just above has its
        // extendExpirationDate path paired with extendExpirationDateTan in MkaTanPathMappings.
        single<EbicsZvdService>(definition = EbicsZvdServiceDefinition(this@NetworkModule))

        // Every builder except provideUploadOkHttpClient passes this NetworkTimeout on to
        // OkHttpFactory. The upload client omits the timeout argument altogether.
        single<NetworkTimeout>(definition = NetworkTimeoutDefinition)

        //============================================================================================
        // Interceptor
        //============================================================================================

        factory<MkaHeaderInterceptor>(definition = MkaHeaderInterceptorDefinition)

        // KmmProtocolInterceptor is taken only by provideMkaRetrofitClientWithApp. It sits after
        // MkaHeaderInterceptor and before MockInterceptor in that chain.
        single<KmmProtocolInterceptor>(definition = KmmProtocolInterceptorDefinition)

        // VkaTrackerDataSource is registered in this network module as a single built from an
        // object definition, so there is one instance per Koin graph.
        single<VkaTrackerDataSource>(definition = VkaTrackerDataSourceDefinition)

        // LimitAdjustmentService: a Retrofit under RETROFIT_SPKAPPS_LIMIT_ADJUSTMENT is also
        // registered above. The provide method further down works with whatever Retrofit its
        // definition hands it.
        single<LimitAdjustmentService>(definition = LimitAdjustmentServiceDefinition(this@NetworkModule))

        //============================================================================================
        // Authentication/Authorization
        //============================================================================================

        single<ReLoginInterceptor>(definition = ReLoginInterceptorDefinition)

        // binds adds secondary types to the same definition. Resolving KeepAliveTimerControl or
        // SessionValidityRepository returns this very KeepAliveInterceptor instance. Timer and
        // session state is therefore one object, shared with the interceptor that sits in the
        // login chain.
        single<KeepAliveInterceptor>(definition = KeepAliveInterceptorDefinition).binds(arrayOf(KeepAliveTimerControl::class, SessionValidityRepository::class))

        // ScaInterceptor is a single and is taken only by the login builder, where it follows
        // KeepAliveInterceptor.
        single<ScaInterceptor>(definition = ScaInterceptorFactory)

        // PushTanActivationInterceptor is last among the login interceptors, just before
        // PinningFailedInterceptor.
        single<PushTanActivationInterceptor>(definition = PushTanActivationInterceptorFactory)

        // ChangePinInterceptor sits between RegisterDeviceInterceptor and
        // PushTanActivationInterceptor in the login chain. That chain order is set by
        // provideLoginRetrofitClient, not by the order of these registrations.
        single<ChangePinInterceptor>(definition = ChangePinInterceptorFactory)

        // RegisterDeviceInterceptor follows ScaInterceptor in the login chain, although it is
        // registered after ChangePinInterceptor here.
        single<RegisterDeviceInterceptor>(definition = RegisterDeviceInterceptorFactory)

        // One Gson JsonParser for the graph. provideMockInterceptor takes a JsonParser parameter
        // and parses every canned entry with it.
        single {
            JsonParser()
        }

        // supportedTanMethods comes from the constructor, not from the graph, so it is fixed for
        // the lifetime of this module.
        single<LoginParser>(definition = LoginParserFactory(this@NetworkModule))

        // TimeCorrectionInterceptor is taken by the withApp, spkapps, keep-alive, login and
        // routing builders. It comes right after MkgRoutingInterceptor in the first four. In the
        // routing client it comes first, because that chain has no routing interceptor.
        single<TimeCorrectionInterceptor>(definition = TimeCorrectionInterceptorFactory)

        // The single is keyed under MkaTanPathMappings' own type, and bind adds
        // CoreNetworkModule.TanPathMappings as a second type. Code asking Koin for the interface
        // therefore receives this Kotlin object.
        single {
            MkaTanPathMappings
        }.bind(CoreNetworkModule.TanPathMappings::class)
    }

    internal fun provideTrustAllTrustManager(): IX509TrustManagerVoter =
            object : IX509TrustManagerVoter {
                // Accepts every certificate chain.
                override fun checkServerTrusted(x509Certificates: Array<X509Certificate>): Boolean = true
            }

    /**
     * Compared with provideMkaSpkappsRetrofitClient, this builder adds KmmProtocolInterceptor,
     * drops ReLoginInterceptor and takes a mode for the base path; all other parameters play the
     * same roles. The first interceptor list has no nullable entries. Only
     * httpProtocollingInterceptor may be null, and listOfNotNull drops it while keeping the order
     * of the rest.
     */
    internal fun provideMkaRetrofitClientWithApp(
        trustManager: IX509TrustManagerVoter,
        networkTimeout: NetworkTimeout,
        timeCorrectionInterceptor: TimeCorrectionInterceptor,
        mockInterceptor: MockInterceptor,
        httpProtocollingInterceptor: HttpProtocollingInterceptor?,
        mkaHeaderInterceptor: MkaHeaderInterceptor,
        gsonBuilder: GsonBuilder,
        cookieJar: CookieJar,
        keyManagerService: KeyManagerService,
        mkgRoutingInterceptor: MkgRoutingInterceptor,
        pinningFailedInterceptor: PinningFailedInterceptor,
        kmmProtocolInterceptor: KmmProtocolInterceptor,
        mode: String
    ): Retrofit {
        // For example, mode "abc" gives the path /abc/. Under standard URL resolution, a relative
        // endpoint "x/y" then resolves to /abc/x/y. Without the trailing slash it would resolve to
        // /x/y. mode is inserted as is, so a mode that contains "/" adds path segments.
        val initialUrl = "https://localhost/$mode/" // Placeholder base URL.
        // The OkHttpClient is built first and then wrapped by RetrofitFactory. The first list
        // reaches OkHttpFactory in this order: mkgRouting, timeCorrection, mkaHeader, kmmProtocol,
        // mock, pinningFailed. gsonBuilder.create() makes a new Gson from the builder's current
        // settings, so later changes to that GsonBuilder do not reach this client.
        val client = RetrofitFactory.createClient(
            initialUrl,
            OkHttpFactory.createClient(
                keyManagerService.provideKeyManagers(),
                trustManager,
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
                listOfNotNull(httpProtocollingInterceptor)
            ),
            GsonConverterFactory.create(gsonBuilder.create())
        )
        return client
    }

    /**
     * Fixed /spkapps/ base path. Chain order: mkgRouting, timeCorrection, reLogin, mkaHeader,
     * mock, pinningFailed. ReLoginInterceptor sits ahead of the header interceptor here, the same
     * relative place it has in the login chain. KmmProtocolInterceptor is not taken.
     */
    internal fun provideMkaSpkappsRetrofitClient(
        trustManager: IX509TrustManagerVoter,
        networkTimeout: NetworkTimeout,
        timeCorrectionInterceptor: TimeCorrectionInterceptor,
        mockInterceptor: MockInterceptor,
        httpProtocollingInterceptor: HttpProtocollingInterceptor?,
        mkaHeaderInterceptor: MkaHeaderInterceptor,
        gsonBuilder: GsonBuilder,
        cookieJar: CookieJar,
        keyManagerService: KeyManagerService,
        mkgRoutingInterceptor: MkgRoutingInterceptor,
        pinningFailedInterceptor: PinningFailedInterceptor,
        reLoginInterceptor: ReLoginInterceptor
    ): Retrofit {
        // The literal ends in a slash, so relative endpoint paths resolve under /spkapps/ rather
        // than replacing that segment.
        return RetrofitFactory.createClient(
            "https://localhost/spkapps/", // Placeholder base URL.
            OkHttpFactory.createClient(
                keyManagerService.provideKeyManagers(),
                trustManager,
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
                listOfNotNull(httpProtocollingInterceptor)
            ),
            GsonConverterFactory.create(gsonBuilder.create())
        )
    }

    /**
     * The first list holds only mkgRouting, timeCorrection, mkaHeader and pinningFailed.
     * MockInterceptor, ReLoginInterceptor and KeepAliveInterceptor are absent, so requests sent
     * through this client pass none of them inside this chain. The voter parameter is named
     * trustManagerUsed here, unlike trustManager in the two builders above.
     */
    internal fun provideKeepAliveRetrofitClient(
        trustManagerUsed: IX509TrustManagerVoter,
        networkTimeout: NetworkTimeout,
        timeCorrectionInterceptor: TimeCorrectionInterceptor,
        mkaHeaderInterceptor: MkaHeaderInterceptor,
        httpProtocollingInterceptor: HttpProtocollingInterceptor?,
        gsonBuilder: GsonBuilder,
        cookieJar: CookieJar,
        keyManagerService: KeyManagerService,
        mkgRoutingInterceptor: MkgRoutingInterceptor,
        pinningFailedInterceptor: PinningFailedInterceptor
    ): Retrofit {
        // Base path is the root "/", with no mode or app segment. Endpoint paths declared on
        // services using this Retrofit therefore carry their full path themselves.
        return RetrofitFactory.createClient(
            // Placeholder base URL.
            "https://localhost/",
            OkHttpFactory.createClient(
                keyManagerService.provideKeyManagers(),
                trustManagerUsed,
                networkTimeout,
                CoreNetworkModule.provideBaseOkHttpClientBuilder(isReleaseBuild, cookieJar),
                listOfNotNull(
                    mkgRoutingInterceptor,
                    timeCorrectionInterceptor,
                    mkaHeaderInterceptor,
                    pinningFailedInterceptor
                ),
                listOfNotNull(httpProtocollingInterceptor)
            ),
            GsonConverterFactory.create(gsonBuilder.create())
        )
    }

    /**
     * Client for the UND registration. The first list holds only mkaHeader and pinningFailed, with
     * no MkgRoutingInterceptor, TimeCorrectionInterceptor or MockInterceptor. UserAgentInterceptor
     * goes in the second list, ahead of the optional HttpProtocollingInterceptor. mkgApp is a
     * private constructor property, and this method is the only place in the class that reads it.
     */
    internal fun provideUndRetrofitClient(
        trustManagerUsed: IX509TrustManagerVoter,
        networkTimeout: NetworkTimeout,
        mkaHeaderInterceptor: MkaHeaderInterceptor,
        httpProtocollingInterceptor: HttpProtocollingInterceptor?,
        gsonBuilder: GsonBuilder,
        cookieJar: CookieJar,
        keyManagerService: KeyManagerService,
        pinningFailedInterceptor: PinningFailedInterceptor,
        userAgentInterceptor: UserAgentInterceptor
    ): Retrofit {
        // Plain concatenation: mkgApp "abc" gives the base path /abc/, and relative endpoints
        // resolve beneath that segment. An mkgApp that contains "/" would add extra path segments.
        return RetrofitFactory.createClient(
            "https://localhost/" + mkgApp + "/", // nur ein platzhalter
            OkHttpFactory.createClient(
                keyManagerService.provideKeyManagers(),
                trustManagerUsed,
                networkTimeout,
                CoreNetworkModule.provideBaseOkHttpClientBuilder(isReleaseBuild, cookieJar),
                listOfNotNull(
                    mkaHeaderInterceptor,
                    pinningFailedInterceptor
                ),
                listOfNotNull(
                    userAgentInterceptor,
                    httpProtocollingInterceptor
                )
            ),
            GsonConverterFactory.create(gsonBuilder.create())
        )
    }

    /**
     * The only builder without key managers, a timeout or a cookie jar. Those arguments are
     * omitted, so they take the defaults declared by OkHttpFactory.createClient and
     * CoreNetworkModule.provideBaseOkHttpClientBuilder. Only networkInterceptors is set. Neither
     * PinningFailedInterceptor nor MockInterceptor is passed.
     */
    internal fun provideUploadOkHttpClient(
        trustManagerUsed: IX509TrustManagerVoter,
        httpProtocollingInterceptor: HttpProtocollingInterceptor?,
        userAgentInterceptor: UserAgentInterceptor
    ): OkHttpClient {
        // HttpLoggingInterceptor.Level.HEADERS covers request and response lines and headers but
        // not bodies, so upload payloads are not written at this level.
        return OkHttpFactory.createClient(
            voter = trustManagerUsed,
            clientBuilder = CoreNetworkModule.provideBaseOkHttpClientBuilder(
                isReleaseBuild = isReleaseBuild,
                loggingLevel = HttpLoggingInterceptor.Level.HEADERS
            ),
            networkInterceptors = listOfNotNull(userAgentInterceptor, httpProtocollingInterceptor)
        )
    }

    /**
     * Returns a Builder rather than a client, so each consumer can add its own interceptors or
     * settings before calling build(). PinningFailedInterceptor is the only interceptor it starts
     * with.
     */
    internal fun provideDefaultOkHttpClientBuilder(
        trustManagerUsed: IX509TrustManagerVoter,
        networkTimeout: NetworkTimeout,
        cookieJar: CookieJar,
        keyManagerService: KeyManagerService,
        pinningFailedInterceptor: PinningFailedInterceptor
    ): OkHttpClient.Builder {
        // The arguments mix names and positions. The bare null fills the fourth parameter, between
        // timeout and clientBuilder, and the trailing list fills the sixth. Kotlin accepts a
        // positional argument after named ones only when it sits at its declared position, so
        // reordering getClientBuilder's parameters would break this call or shift its meaning.
        return OkHttpFactory.getClientBuilder(
            keyManagers = keyManagerService.provideKeyManagers(),
            voter = trustManagerUsed,
            timeout = networkTimeout,
            null,
            clientBuilder = CoreNetworkModule.provideBaseOkHttpClientBuilder(
                isReleaseBuild = isReleaseBuild,
                cookieJar = cookieJar
            ),
            listOfNotNull(pinningFailedInterceptor)
        )
    }
    /**
     * Chain order: mkgRouting, timeCorrection, reLogin, mkaHeader, keepAlive, sca, registerDevice,
     * changePin, pushTanActivation, pinningFailed, mock. reLoginInterceptor defaults to null, and
     * a caller that leaves it out gets the chain without it, because listOfNotNull drops the null
     * and closes the gap. Unlike the other Retrofit builders, MockInterceptor comes after
     * PinningFailedInterceptor here.
     */
    internal fun provideLoginRetrofitClient(
        trustManager: IX509TrustManagerVoter,
        networkTimeout: NetworkTimeout,
        timeCorrectionInterceptor: TimeCorrectionInterceptor,
        mockInterceptor: MockInterceptor,
        httpProtocollingInterceptor: HttpProtocollingInterceptor?,
        mkaHeaderInterceptor: MkaHeaderInterceptor,
        keepAliveInterceptor: KeepAliveInterceptor,
        registerDeviceInterceptor: RegisterDeviceInterceptor,
        scaInterceptor: ScaInterceptor,
        changePinInterceptor: ChangePinInterceptor,
        pushTanActivationInterceptor: PushTanActivationInterceptor,
        gsonBuilder: GsonBuilder,
        cookieJar: CookieJar,
        keyManagerService: KeyManagerService,
        mkgRoutingInterceptor: MkgRoutingInterceptor,
        pinningFailedInterceptor: PinningFailedInterceptor,
        userAgentInterceptor: UserAgentInterceptor,
        reLoginInterceptor: ReLoginInterceptor? = null
    ): Retrofit {
        // Root base path, as in the keep-alive client. The KeepAliveInterceptor in this chain is
        // the same singleton that Koin also hands out as KeepAliveTimerControl and
        // SessionValidityRepository.
        return RetrofitFactory.createClient(
            // Placeholder base URL.
            "https://localhost/",
            OkHttpFactory.createClient(
                keyManagerService.provideKeyManagers(),
                trustManager,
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
                    httpProtocollingInterceptor
                )
            ),
            GsonConverterFactory.create(gsonBuilder.create())
        )
    }

    /**
     * Provides a Retrofit client for the given routing URL that returns plain string responses.
     */
    internal fun provideRoutingRetrofitClient(
        baseUrl: String,
        trustManager: IX509TrustManagerVoter,
        networkTimeout: NetworkTimeout,
        timeCorrectionInterceptor: TimeCorrectionInterceptor,
        mockInterceptor: MockInterceptor,
        httpProtocollingInterceptor: HttpProtocollingInterceptor?,
        mkaHeaderInterceptor: MkaHeaderInterceptor,
        cookieJar: CookieJar,
        keyManagerService: KeyManagerService,
        pinningFailedInterceptor: PinningFailedInterceptor,
        userAgentInterceptor: UserAgentInterceptor
    ): Retrofit {
        // The slash is appended without checking: baseUrl ".../route" becomes ".../route/", but a
        // baseUrl already ending in "/" gets a second one. No MkgRoutingInterceptor is in this
        // chain, so timeCorrection comes first. ScalarsConverterFactory converts String and
        // primitive bodies. That matches the canned /route/blz/mkg entry, whose body is plain text
        // rather than a JSON object.
        return RetrofitFactory.createClient(
            "$baseUrl/",
            OkHttpFactory.createClient(
                keyManagers = keyManagerService.provideKeyManagers(),
                voter = trustManager,
                timeout = networkTimeout,
                clientBuilder = CoreNetworkModule.provideBaseOkHttpClientBuilder(isReleaseBuild, cookieJar),
                listOfNotNull(
                    timeCorrectionInterceptor,
                    mkaHeaderInterceptor,
                    mockInterceptor,
                    pinningFailedInterceptor
                ),
                listOfNotNull(
                    userAgentInterceptor,
                    httpProtocollingInterceptor
                )
            ),
            ScalarsConverterFactory.create()
        )
    }

    /**
     * The method is long only because every canned response is written inline as JSON text, so the
     * length rule is suppressed here and nowhere else. The switch is read once, when the
     * interceptor is built: prefs.get(mockEnabledKey) runs a single time inside apply and is
     * copied into isActive. Changing the preference afterwards does not affect an interceptor that
     * already exists, unless other code sets isActive on it. The full list is also built before
     * isActive is assigned, so every entry goes through getMock on each call, even when the switch
     * is off. Adding, editing or removing an entry therefore runs at construction time, not only
     * when mocks are in use.
     */
    @Suppress("LongMethod")
    fun provideMockInterceptor(
        jsonParser: JsonParser,
        prefs: KeyValueStorage,
        mockEnabledKey: Key<Boolean>
    ): MockInterceptor {
        // Entries are parsed in the order written and passed to MockInterceptor as one list. Each
        // text must be a JSON object with a request (method, url) and a response (status,
        // statusMessage, optional headers, body). Bodies take several shapes: objects with payload
        // and messages, bare arrays for the /fisession paths, empty objects, an empty string, or
        // plain text. In these raw strings, a $ followed by an identifier letter or a brace would
        // start a template, so pinRegEx writes ${'$'} for its literal dollar sign.
        val cannedResponses = listOf(
            getMock(
                jsonParser, """
{
    "request": {
        "method": "GET",
        "url": "/service/ikea/v1/byblz/v1"
    },
    "response": {
        "status": 200,
        "statusMessage": "OK",
        "headers": {
            "Content-Type": "application/json"
        },
        "body": {
            "payload": {
                "blz": "94059421",
                "bankName": "Test Institut",
                "labelUserId": "Benutzerkennung",
                "labelCustomerId": "KundenId",
                "pinFormat": 4,
                "pinLengthMax": 12,
                "pinLengthMin": 5,
                "tanFormat": 2,
                "tanLengthMax": 6,
                "tanLengthMin": 6,
                "isUserIdNeeded": true
            },
            "messages": []
        }
    }
}
"""
            ),
            getMock(
                jsonParser, """
{
    "request": {
        "method": "POST",
        "url": "/fisession/authenticate"
    },
    "response": {
        "status": 200,
        "statusMessage": "OK",
        "body": [
                {
                "message": "Der Auftrag wurde ausgeführt.",
                "category": "INFO",
                "metadata": {
                  "authenticationStatus": "FULL_AUTHENTICATION",
                  "tanInfoList": [
                    {
                      "tanMethod": {
                        "text": "smsTAN",
                        "key": "920"
                      },
                      "tanMediaList": [
                        {
                          "label": "AHA",
                          "information": "******7433"
                        },
                        {
                          "label": "Mobi QS",
                          "information": "******3020"
                        }
                      ]
                    },
                    {
                      "tanMethod": {
                        "text": "pushTAN",
                        "key": "921"
                      },
                      "tanMediaList": [
                        {
                          "label": "Android 04.06.2021 08:17:10"
                        }
                      ]
                    },
                    {
                      "tanMethod": {
                        "text": "pushTAN 2.0",
                        "key": "922"
                      },
                      "tanMediaList": [
                        {
                          "label": "Android 04.06.2021 08:17:10"
                        }
                      ]
                    }
                  ]
            },
            "code": "0020"
          }
        ]
    }
}
 """
            ),
            getMock(
                jsonParser, """
{
    "request": {
        "method": "POST",
        "url": "/fisession/authenticate/sca/tan"
    },
    "response": {
        "status": 200,
        "statusMessage": "OK",
        "body": [
            {
                "message": "SUCCESS",
                "category": "INFO",
                "metadata": {
                    "authenticationStatus": "FULL_AUTHENTICATION"
                }
            }
        ]
    }
}
"""
            ),
            getMock(
                jsonParser, """
  {
    "request": {
        "method": "POST",
        "url": "/fisession/authenticate/sca/requestTan"
    },
    "response": {
        "status": 200,
        "statusMessage": "OK",
        "body": [
              {
                "category": "INFO",
                "metadata": {
                  "authenticationStatus": "LIMITED_AUTHENTICATION",
                  "signatureChallenge": {
                    "orderReference": "1529-09-15-13.47.42.402180",
                    "challengeText": "Sie möchten Ihren \"Online-Banking-Zugang bestätigen\"? Gehen Sie wie folgt vor: Stecken Sie Ihre Karte in den TAN-Generator und drücken Sie die Taste \"TAN\". Geben Sie den \"Startcode 80017123\" ein und bestätigen Sie mit der Taste \"OK\".",
                    "tanIndex": "CHLGTEXT0233Sie möchten Ihren \"Online-Banking-Zugang bestätigen\"? Gehen Sie wie folgt vor: Stecken Sie Ihre Karte in den TAN-Generator und drücken Sie die Taste \"TAN\". Geben Sie den \"Startcode 80017123\" ein und bestätigen Sie mit der Taste \"OK\".",
                    "tanMediumDescription": "Kartennummer ******0034",
                    "challengeUc": "100880090291"
                  }
                }
              }
            ]
    }
}
"""
            ),
            getMock(
                jsonParser, """
  {
    "request": {
        "method": "POST",
        "url": "/fisession/extOrderInquiry"
    },
    "response": {
        "status": 200,
        "statusMessage": "OK",
        "body": [
                  {
                    "message": "SUCCESS",
                    "category": "INFO",
                    "metadata": {
                      "pushTanChallengeStatus": {
                        "RmCode": "0000",
                        "RmText": "Abfrage pushTAN-Auftrag erfolgreich",
                        "OrderInserted": true,
                        "OrderInsTS": "20210302114321",
                        "OrderDelivered": true,
                        "OrderDelivTS": "20210302114335",
                        "OrderApproved": true
                        },
                    "authenticationStatus": "LIMITED_AUTHENTICATION"
                   }
                  }
                ]
    }
}
"""
            ),
            getMock(
                jsonParser, """
  {
    "request": {
        "method": "POST",
        "url": "/fisession/authenticate/sca/checkTanStatus"
    },
    "response": {
        "status": 200,
        "statusMessage": "OK",
        "body": [
                  {
                    "message": "Der Auftrag wurde ausgeführt.",
                    "category": "INFO",
                    "code": "0020",
                    "metadata": {
                      "authenticationStatus": "FULL_AUTHENTICATION",
                      "tanStatus": "RESOLVED"
                    }
                  }
                ]
    }
}
"""
            ),
            getMock(
                jsonParser, """
{
    "request": {
        "method": "GET",
        "url": "/service/turnover/v1/giro/v1"
    },
    "response": {
        "status": 200,
        "statusMessage": "OK",
        "headers": {
            "Content-Type": "application/json"
        },
        "body": {
            "payload": {
                "turnoverListBooked": [
                    {
                        "id": "1920955147",
                        "reference": "Miete fuer Oktober",
                        "categoryId": 0,
                        "type": "NORMAL",
                        "bookingDate": "2020-12-10",
                        "valueDate": "2020-12-10",
                        "amount": {
                            "value": -95338,
                            "decimalPlaces": 2,
                            "currency": "EUR"
                        },
                        "name": "Paul Beispiel",
                        "iban": "DE50 5500 0055 5500 5500 55",
                        "bic": "WELADEFZXXX",
                        "turnoverMethod": "010"
                    },
                    {
                        "id": "0920955147",
                        "reference": "4 SMS",
                        "categoryId": 3,
                        "type": "NORMAL",
                        "bookingDate": "2020-12-11",
                        "valueDate": "2020-12-11",
                        "amount": {
                            "value": -36,
                            "decimalPlaces": 2,
                            "currency": "EUR"
                        },
                        "name": "Karl Muster",
                        "iban": "DE50 5500 0055 5500 5500 55",
                        "bic": "WELADEFZXXX",
                        "turnoverMethod": "063"
                    },
                    {
                        "id": "1230955147",
                        "reference": "Premium Abo",
                        "categoryId": 3,
                        "type": "NORMAL",
                        "bookingDate": "2020-12-14",
                        "valueDate": "2020-12-14",
                        "amount": {
                            "value": -1299,
                            "decimalPlaces": 2,
                            "currency": "EUR"
                        },
                        "name": "Xing",
                        "iban": "DE50 5500 0055 5500 5500 55",
                        "bic": "WELADEFZXXX",
                        "turnoverMethod": "063"
                    },
                    {
                        "id": "1240955147",
                        "reference": "Cyberpunk",
                        "categoryId": 3,
                        "type": "NORMAL",
                        "bookingDate": "2020-12-15",
                        "valueDate": "2020-12-15",
                        "amount": {
                            "value": -4495,
                            "decimalPlaces": 2,
                            "currency": "EUR"
                        },
                        "name": "Steam",
                        "iban": "DE50 5500 0055 5500 5500 55",
                        "bic": "WELADEFZXXX",
                        "turnoverMethod": "063"
                    }
                ],
                "turnoverListEarmarked": [
                    {
                        "id": "1920955148",
                        "reference": "Gehalt",
                        "categoryId": 0,
                        "type": "NORMAL",
                        "bookingDate": "2020-12-20",
                        "valueDate": "2020-12-20",
                        "amount": {
                            "value": 1000,
                            "decimalPlaces": 2,
                            "currency": "EUR"
                        },
                        "name": "Anna Testfrau",
                        "iban": "DE50 5500 0055 5500 5500 55",
                        "bic": "WELADEFZXXX",
                        "turnoverMethod": "071"
                    },
                    {
                        "id": "1920955149",
                        "reference": "Zuschauen",
                        "categoryId": 0,
                        "type": "NORMAL",
                        "bookingDate": "2021-01-07",
                        "valueDate": "2021-01-07",
                        "amount": {
                            "value": 1600,
                            "decimalPlaces": 2,
                            "currency": "EUR"
                        },
                        "name": "Jonas Probst",
                        "iban": "DE60 5500 0055 5500 5500 66",
                        "bic": "WELADEFZXXX",
                        "turnoverMethod": "0713"
                    }
                ],
                "balance": {
                    "value": 2000,
                    "decimalPlaces": 1,
                    "currency": "USD"
                },
                "balanceEUR": {
                    "value": 1000,
                    "decimalPlaces": 2,
                    "currency": "EUR"
                },
                "exchangeRate": {
                    "value": 200,
                    "decimalPlaces": 2,
                    "currency": "EUR"
                }
            },
            "messages": []
        }
    }
}
"""
            ),
            getMock(
                jsonParser, """
{
    "request": {
        "method": "POST",
        "url": "/service/turnover/v1/giroTan/v1"
    },
    "response": {
        "status": 200,
        "statusMessage": "OK",
        "headers": {
            "Content-Type": "application/json"
        },
        "body": {
            "payload": {
                "turnoverListBooked": [
                    {
                        "id": "1920955147",
                        "reference": "Miete fuer Oktober",
                        "categoryId": 0,
                        "type": "NORMAL",
                        "bookingDate": "2019-04-16",
                        "valueDate": "2019-04-17",
                        "amount": {
                            "value": -95338,
                            "decimalPlaces": 2,
                            "currency": "EUR"
                        },
                        "name": "Paul Beispiel",
                        "iban": "DE50 5500 0055 5500 5500 55",
                        "bic": "WELADEFZXXX",
                        "turnoverMethod": "010"
                    },
                    {
                        "id": "0920955147",
                        "reference": "4 SMS",
                        "categoryId": 3,
                        "type": "NORMAL",
                        "bookingDate": "2019-04-19",
                        "valueDate": "2019-04-20",
                        "amount": {
                            "value": -36,
                            "decimalPlaces": 2,
                            "currency": "EUR"
                        },
                        "name": "Karl Muster",
                        "iban": "DE50 5500 0055 5500 5500 55",
                        "bic": "WELADEFZXXX",
                        "turnoverMethod": "063"
                    }
                ],
                "turnoverListEarmarked": [
                    {
                        "id": "1920955148",
                        "reference": "Gehalt",
                        "categoryId": 0,
                        "type": "NORMAL",
                        "bookingDate": "2019-04-16",
                        "valueDate": "2019-04-17",
                        "amount": {
                            "value": 1000,
                            "decimalPlaces": 2,
                            "currency": "EUR"
                        },
                        "name": "Anna Testfrau",
                        "iban": "DE50 5500 0055 5500 5500 55",
                        "bic": "WELADEFZXXX",
                        "turnoverMethod": "071"
                    },
                    {
                        "id": "1920955149",
                        "reference": "Zuschauen",
                        "categoryId": 0,
                        "type": "NORMAL",
                        "bookingDate": "2019-04-17",
                        "valueDate": "2019-04-18",
                        "amount": {
                            "value": 1600,
                            "decimalPlaces": 2,
                            "currency": "EUR"
                        },
                        "name": "Jonas Probst",
                        "iban": "DE60 5500 0055 5500 5500 66",
                        "bic": "WELADEFZXXX",
                        "turnoverMethod": "0713"
                    }
                ],
                "balance": {
                    "value": -100195,
                    "decimalPlaces": 2,
                    "currency": "EUR"
                }
            },
            "messages": []
        }
    }
}
"""
            ),
            getMock(
                jsonParser, CREDIT_TURNOVER_MOCK
            ),
            getMock(
                jsonParser, """
{
  "request": {
    "method": "GET",
    "url": "/service/account/v1/list/v1"
  },
  "response": {
    "status": 200,
    "statusMessage": "OK",
    "headers": {
      "Content-Type": "application/json"
    },
    "body": {
      "payload": [
        {
          "accountId": "3132-03-03-10.28.12.501021",
          "accountType": "GIRO",
          "balance": {
            "currency": "EUR",
            "decimalPlaces": 2,
            "value": 23717
          },
          "balanceEUR": {
            "currency": "EUR",
            "decimalPlaces": 2,
            "value": 23717
          },
          "balanceEarmarked": {
            "currency": "EUR",
            "decimalPlaces": 0,
            "value": 0
          },
          "bic": "TESTDETT310",
          "displayAccountNumber": "DE94 9405 9310 0020 5995 44",
          "exchangeRate": {
            "currency": "EUR",
            "decimalPlaces": 2,
            "value": 100
          },
          "featureList": [
            {
              "configParameterList": [],
              "name": "ADVANCED_ACCOUNT_INFORMATIONS"
            },
            {
              "configParameterList": [],
              "name": "BALANCE"
            },
            {
              "configParameterList": [],
              "name": "BANK_STATEMENT"
            },
            {
              "configParameterList": [
                {
                  "name": "REFERENCE_MAX_CHARACTERS",
                  "value": [
                    "140"
                  ]
                },
                {
                  "name": "IBAN_ONLY",
                  "value": [
                    "TRUE"
                  ]
                }
              ],
              "name": "BANK_TRANSFER"
            },
            {
              "configParameterList": [
                {
                  "name": "TURNOVER_DAYS_MIN_VALUE",
                  "value": [
                    "90"
                  ]
                },
                {
                  "name": "TURNOVER_DAYS_MAX_VALUE",
                  "value": [
                    "450"
                  ]
                }
              ],
              "name": "GIRO_TURNOVER"
            },
            {
              "configParameterList": [
                {
                  "name": "MINIMUM_WAITING_TIME",
                  "value": [
                    "10"
                  ]
                }
              ],
              "name": "INSTANT_PAYMENT_STATUS"
            },
            {
              "configParameterList": [
                {
                  "name": "REFERENCE_MAX_CHARACTERS",
                  "value": [
                    "140"
                  ]
                },
                {
                  "name": "IBAN_ONLY",
                  "value": [
                    "TRUE"
                  ]
                },
                {
                  "name": "EXECUTION_METHOD",
                  "value": [
                    "IP_OR_TRANSFER"
                  ]
                }
              ],
              "name": "INSTANT_PAYMENT"
            },
            {
              "configParameterList": [
                {
                  "name": "REFERENCE_MAX_CHARACTERS",
                  "value": [
                    "140"
                  ]
                }
              ],
              "name": "INTERNAL_TRANSFER"
            },
            {
              "configParameterList": [
                {
                  "name": "REFERENCE_MAX_CHARACTERS",
                  "value": [
                    "140"
                  ]
                },
                {
                  "name": "IBAN_ONLY",
                  "value": [
                    "TRUE"
                  ]
                },
                {
                  "name": "EXECUTION_DATE_MIN_VALUE",
                  "value": [
                    "1"
                  ]
                },
                {
                  "name": "EXECUTION_DATE_MAX_VALUE",
                  "value": [
                    "360"
                  ]
                }
              ],
              "name": "SCHEDULED_BANK_TRANSFER_CREATE"
            },
            {
              "configParameterList": [],
              "name": "SCHEDULED_BANK_TRANSFER_DELETE"
            },
            {
              "configParameterList": [],
              "name": "SCHEDULED_BANK_TRANSFER_READ_INVENTORY"
            },
            {
              "configParameterList": [
                {
                  "name": "REFERENCE_MAX_CHARACTERS",
                  "value": [
                    "140"
                  ]
                },
                {
                  "name": "IBAN_ONLY",
                  "value": [
                    "TRUE"
                  ]
                },
                {
                  "name": "EXECUTION_DATE_MIN_VALUE",
                  "value": [
                    "1"
                  ]
                },
                {
                  "name": "EXECUTION_DATE_MAX_VALUE",
                  "value": [
                    "360"
                  ]
                }
              ],
              "name": "SCHEDULED_BANK_TRANSFER_UPDATE"
            },
            {
              "configParameterList": [
                {
                  "name": "REFERENCE_MAX_CHARACTERS",
                  "value": [
                    "140"
                  ]
                },
                {
                  "name": "IBAN_ONLY",
                  "value": [
                    "TRUE"
                  ]
                },
                {
                  "name": "EXECUTION_DATE_MIN_VALUE",
                  "value": [
                    "1"
                  ]
                },
                {
                  "name": "EXECUTION_DATE_MAX_VALUE",
                  "value": [
                    "360"
                  ]
                },
                {
                  "name": "TRANSACTION_CYCLE_MONTH",
                  "value": [
                    "1"
                  ]
                },
                {
                  "name": "TRANSACTION_CYCLE_DAYS_PER_MONTH",
                  "value": [
                    "1"
                  ]
                },
                {
                  "name": "TRANSACTION_CYCLE_WEEKLY",
                  "value": [
                    "0"
                  ]
                },
                {
                  "name": "TRANSACTION_CYCLE_DAYS_PER_WEEK",
                  "value": [
                    "0"
                  ]
                },
                {
                  "name": "LAST_EXECUTION_DATE_MIN_VALUE",
                  "value": [
                    "1"
                  ]
                },
                {
                  "name": "LAST_EXECUTION_DATE_MAX_VALUE",
                  "value": [
                    "360"
                  ]
                }
              ],
              "name": "STANDING_ORDER_CREATE"
            },
            {
              "configParameterList": [],
              "name": "STANDING_ORDER_DELETE"
            },
            {
              "configParameterList": [],
              "name": "STANDING_ORDER_READ_INVENTORY"
            },
            {
              "configParameterList": [
                {
                  "name": "REFERENCE_MAX_CHARACTERS",
                  "value": [
                    "140"
                  ]
                },
                {
                  "name": "IBAN_ONLY",
                  "value": [
                    "TRUE"
                  ]
                },
                {
                  "name": "EXECUTION_DATE_MIN_VALUE",
                  "value": [
                    "1"
                  ]
                },
                {
                  "name": "EXECUTION_DATE_MAX_VALUE",
                  "value": [
                    "360"
                  ]
                },
                {
                  "name": "TRANSACTION_CYCLE_MONTH",
                  "value": [
                    "1"
                  ]
                },
                {
                  "name": "TRANSACTION_CYCLE_DAYS_PER_MONTH",
                  "value": [
                    "1"
                  ]
                },
                {
                  "name": "TRANSACTION_CYCLE_WEEKLY",
                  "value": [
                    "0"
                  ]
                },
                {
                  "name": "TRANSACTION_CYCLE_DAYS_PER_WEEK",
                  "value": [
                    "0"
                  ]
                },
                {
                  "name": "LAST_EXECUTION_DATE_MIN_VALUE",
                  "value": [
                    "1"
                  ]
                },
                {
                  "name": "LAST_EXECUTION_DATE_MAX_VALUE",
                  "value": [
                    "360"
                  ]
                }
              ],
              "name": "STANDING_ORDER_UPDATE"
            },
            {
              "configParameterList": [
                {
                  "name": "STATUS_REQUEST_MAX_VALUE",
                  "value": [
                    "180"
                  ]
                },
                {
                  "name": "WAITING_TIME_BEFORE_FIRST_QUERY",
                  "value": [
                    "1"
                  ]
                },
                {
                  "name": "WAITING_TIME_BEFORE_NEXT_QUERY",
                  "value": [
                    "1"
                  ]
                },
                {
                  "name": "MANUAL_CONFIRMATION_POSSIBLE",
                  "value": [
                    "TRUE"
                  ]
                },
                {
                  "name": "AUTOMATIC_STATUS_QUERIES_ALLOWED",
                  "value": [
                    "TRUE"
                  ]
                }
              ],
              "name": "PUSHTAN_DECOUPLED"
            }
          ],
          "foreignAccount": false,
          "iban": "DE94940593100020599544",
          "lastUpdateTimestamp": "2021-05-26T10:56:13",
          "loginSavedOnServerSide": false,
          "matchingAccountNumber": "20599544",
          "matchingBankCode": "94059310",
          "name": "Privatgiro Stand",
          "owner": "Sabine Kunde",
          "securityMethods": [
            {
              "tanMedia": [
                {
                  "name": "Firmenhandy"
                }
              ],
              "tanMethod": {
                "id": 922,
                "name": "pushTAN 2.0"
              }
            },
            {
              "tanMedia": [
                {
                  "name": "Firmenhandy"
                }
              ],
              "tanMethod": {
                "id": 921,
                "name": "pushTAN"
              }
            }
          ],
          "mbfObvStatus": "OK",
          "userStatus": "NOT_LOCKED"
        },
        {
                  "accountId": "4-4211ud5-7",
                  "accountType": "GIRO",
                  "balance": {
                    "currency": "EUR",
                    "decimalPlaces": 2,
                    "value": 111124
                  },
                  "balanceEUR": {
                    "currency": "EUR",
                    "decimalPlaces": 2,
                    "value": 111124
                  },
                  "bic": "TESTDETT422",
                  "displayAccountNumber": "DE16 9405 9422 0000 1651 26",
                  "exchangeRate": {
                    "currency": "EUR",
                    "decimalPlaces": 2,
                    "value": 100
                  },
                  "featureList": [
                    {
                      "configParameterList": [],
                      "name": "ADVANCED_ACCOUNT_INFORMATIONS"
                    },
                    {
                      "configParameterList": [],
                      "name": "BALANCE"
                    },
                    {
                      "configParameterList": [
                        {
                          "name": "REFERENCE_MAX_CHARACTERS",
                          "value": [
                            "140"
                          ]
                        },
                        {
                          "name": "IBAN_ONLY",
                          "value": [
                            "TRUE"
                          ]
                        }
                      ],
                      "name": "BANK_TRANSFER"
                    },
                    {
                      "configParameterList": [
                        {
                          "name": "TURNOVER_DAYS_MIN_VALUE",
                          "value": [
                            "10"
                          ]
                        },
                        {
                          "name": "TURNOVER_DAYS_MAX_VALUE",
                          "value": [
                            "450"
                          ]
                        }
                      ],
                      "name": "GIRO_TURNOVER"
                    },
                    {
                      "configParameterList": [
                        {
                          "name": "REFERENCE_MAX_CHARACTERS",
                          "value": [
                            "140"
                          ]
                        },
                        {
                          "name": "IBAN_ONLY",
                          "value": [
                            "TRUE"
                          ]
                        },
                        {
                          "name": "EXECUTION_DATE_MIN_VALUE",
                          "value": [
                            "1"
                          ]
                        },
                        {
                          "name": "EXECUTION_DATE_MAX_VALUE",
                          "value": [
                            "360"
                          ]
                        }
                      ],
                      "name": "SCHEDULED_BANK_TRANSFER_CREATE"
                    },
                    {
                      "configParameterList": [],
                      "name": "SCHEDULED_BANK_TRANSFER_DELETE"
                    },
                    {
                      "configParameterList": [],
                      "name": "SCHEDULED_BANK_TRANSFER_READ_INVENTORY"
                    },
                    {
                      "configParameterList": [
                        {
                          "name": "REFERENCE_MAX_CHARACTERS",
                          "value": [
                            "140"
                          ]
                        },
                        {
                          "name": "IBAN_ONLY",
                          "value": [
                            "TRUE"
                          ]
                        },
                        {
                          "name": "EXECUTION_DATE_MIN_VALUE",
                          "value": [
                            "1"
                          ]
                        },
                        {
                          "name": "EXECUTION_DATE_MAX_VALUE",
                          "value": [
                            "360"
                          ]
                        }
                      ],
                      "name": "SCHEDULED_BANK_TRANSFER_UPDATE"
                    },
                    {
                      "configParameterList": [
                        {
                          "name": "REFERENCE_MAX_CHARACTERS",
                          "value": [
                            "140"
                          ]
                        },
                        {
                          "name": "IBAN_ONLY",
                          "value": [
                            "TRUE"
                          ]
                        },
                        {
                          "name": "TRANSACTION_CYCLE_MONTHLY",
                          "value": [
                            "01",
                            "02",
                            "03",
                            "06",
                            "12"
                          ]
                        },
                        {
                          "name": "TRANSACTION_CYCLE_DAYS_PER_MONTH",
                          "value": [
                            "01",
                            "02",
                            "03",
                            "04",
                            "05",
                            "06",
                            "07",
                            "08",
                            "09",
                            "10",
                            "11",
                            "12",
                            "13",
                            "14",
                            "15",
                            "16",
                            "17",
                            "18",
                            "19",
                            "20",
                            "21",
                            "22",
                            "23",
                            "24",
                            "25",
                            "26",
                            "27",
                            "28",
                            "29",
                            "30",
                            "99"
                          ]
                        },
                        {
                          "name": "TRANSACTION_CYCLE_WEEKLY",
                          "value": [
                            "0"
                          ]
                        },
                        {
                          "name": "TRANSACTION_CYCLE_DAYS_PER_WEEK",
                          "value": [
                            "0"
                          ]
                        },
                        {
                          "name": "EXECUTION_DATE_MIN_VALUE",
                          "value": [
                            "0"
                          ]
                        },
                        {
                          "name": "EXECUTION_DATE_MAX_VALUE",
                          "value": [
                            "9999"
                          ]
                        }
                      ],
                      "name": "STANDING_ORDER_CREATE"
                    },
                    {
                      "configParameterList": [],
                      "name": "STANDING_ORDER_DELETE"
                    },
                    {
                      "configParameterList": [],
                      "name": "STANDING_ORDER_READ_INVENTORY"
                    },
                    {
                      "configParameterList": [
                        {
                          "name": "REFERENCE_MAX_CHARACTERS",
                          "value": [
                            "140"
                          ]
                        },
                        {
                          "name": "IBAN_ONLY",
                          "value": [
                            "TRUE"
                          ]
                        },
                        {
                          "name": "EXECUTION_DATE_MIN_VALUE",
                          "value": [
                            "0"
                          ]
                        },
                        {
                          "name": "EXECUTION_DATE_MAX_VALUE",
                          "value": [
                            "9999"
                          ]
                        },
                        {
                          "name": "CHANGEABLE_PROPERTIES_ACCOUNT",
                          "value": [
                            "TRUE"
                          ]
                        },
                        {
                          "name": "CHANGEABLE_PROPERTIES_RECIPIENT",
                          "value": [
                            "TRUE"
                          ]
                        },
                        {
                          "name": "CHANGEABLE_PROPERTIES_AMOUNT",
                          "value": [
                            "TRUE"
                          ]
                        },
                        {
                          "name": "CHANGEABLE_PROPERTIES_USAGE",
                          "value": [
                            "TRUE"
                          ]
                        },
                        {
                          "name": "CHANGEABLE_PROPERTIES_FIRSTEXECUTIONDATE",
                          "value": [
                            "TRUE"
                          ]
                        },
                        {
                          "name": "CHANGEABLE_PROPERTIES_TIMEUNIT",
                          "value": [
                            "FALSE"
                          ]
                        },
                        {
                          "name": "CHANGEABLE_PROPERTIES_ROTATION",
                          "value": [
                            "TRUE"
                          ]
                        },
                        {
                          "name": "CHANGEABLE_PROPERTIES_EXECUTIONDATE",
                          "value": [
                            "TRUE"
                          ]
                        },
                        {
                          "name": "CHANGEABLE_PROPERTIES_LASTEXECUTIONDATE",
                          "value": [
                            "TRUE"
                          ]
                        },
                        {
                          "name": "TRANSACTION_CYCLE_MONTHLY",
                          "value": [
                            "01",
                            "02",
                            "03",
                            "06",
                            "12"
                          ]
                        },
                        {
                          "name": "TRANSACTION_CYCLE_DAYS_PER_MONTH",
                          "value": [
                            "01",
                            "02",
                            "03",
                            "04",
                            "05",
                            "06",
                            "07",
                            "08",
                            "09",
                            "10",
                            "11",
                            "12",
                            "13",
                            "14",
                            "15",
                            "16",
                            "17",
                            "18",
                            "19",
                            "20",
                            "21",
                            "22",
                            "23",
                            "24",
                            "25",
                            "26",
                            "27",
                            "28",
                            "29",
                            "30",
                            "99"
                          ]
                        },
                        {
                          "name": "TRANSACTION_CYCLE_WEEKLY",
                          "value": [
                            "0"
                          ]
                        },
                        {
                          "name": "TRANSACTION_CYCLE_DAYS_PER_WEEK",
                          "value": [
                            "0"
                          ]
                        },
                        {
                          "name": "LAST_EXECUTION_DATE_MIN_VALUE",
                          "value": [
                            "1"
                          ]
                        },
                        {
                          "name": "LAST_EXECUTION_DATE_MAX_VALUE",
                          "value": [
                            "360"
                          ]
                        }
                      ],
                      "name": "STANDING_ORDER_UPDATE"
                    },
                    {
                      "configParameterList": [
                        {
                          "name": "STATUS_REQUEST_MAX_VALUE",
                          "value": [
                            "180"
                          ]
                        },
                        {
                          "name": "WAITING_TIME_BEFORE_FIRST_QUERY",
                          "value": [
                            "1"
                          ]
                        },
                        {
                          "name": "WAITING_TIME_BEFORE_NEXT_QUERY",
                          "value": [
                            "1"
                          ]
                        },
                        {
                          "name": "MANUAL_CONFIRMATION_POSSIBLE",
                          "value": [
                            "TRUE"
                          ]
                        },
                        {
                          "name": "AUTOMATIC_STATUS_QUERIES_ALLOWED",
                          "value": [
                            "TRUE"
                          ]
                        }
                      ],
                      "name": "PUSHTAN_DECOUPLED"
                    }
                  ],
                  "foreignAccount": true,
                  "iban": "DE16940594220000165126",
                  "lastUpdateTimestamp": "2021-07-29T10:20:07",
                  "loginSavedOnServerSide": false,
                  "matchingAccountNumber": "165126",
                  "matchingBankCode": "94059422",
                  "mbfObvId": "4-4211utt-3y",
                  "name": "MBF ptd",
                  "owner": "Maria Testkundin",
                  "registered": true,
                  "securityMethods": [
                    {
                      "tanMedia": [
                        {
                          "name": "iPhone 09.07.2021 12:18:46"
                        }
                      ],
                      "tanMethod": {
                        "id": 922,
                        "name": "pushTAN 2.0"
                      }
                    }
                  ],
                  "mbfObvStatus": "OK",
                  "userStatus": "NOT_LOCKED"
                }
      ],
      "messages": [
        {
          "code": 20080,
          "message": "MGK08550N010 - Der Prozess wurde erfolgreich ausgefuehrt."
        },
        {
          "code": 60000,
          "message": "MGK14290N001 - Der Geschäftsvorfall wurde erfolgreich ausgeführt."
        },
        {
          "code": 20,
          "message": "Der Auftrag wurde ausgeführt."
        },
        {
          "code": 3964,
          "message": "Tage bis zur nächsten Freigabe beim Login:"
        },
        {
          "code": 3920,
          "message": "Zugelassene Zwei-Schritt-Verfahren für den Benutzer."
        },
        {
          "code": 20020,
          "message": "JBT51040W002 - Keine Daten vorhanden."
        },
        {
          "code": 20080,
          "message": "JBT51030N001 - Der Prozess wurde erfolgreich ausgefuehrt."
        }
      ]
    }
  }
}
"""
            ),
            getMock(
                jsonParser, GIRO_TURNOVER_DETAIL_MOCK
            ),
            getMock(
                jsonParser, """
{
    "request": {
        "method": "GET",
        "url": "/service/turnoverdetail/v1/cc/v1"
    },
    "response": {
        "status": 200,
        "statusMessage": "OK",
        "headers": {
            "Content-Type": "application/json"
        },
        "body": {
            "payload": {
                "id": "3920955147",
                "reference": "Ein toller Kreditkartenumsatz",
                "categoryId": 0,
                "bookingDate": "2019-04-16",
                "documentDate": "2019-04-17",
                "name": "Rudi Kartenmann",
                "amount": {
                    "value": 10000,
                    "decimalPlaces": 2,
                    "currency": "EUR"
                },
                "booked": false,
                "originalAmount": {
                    "value": 570000,
                    "decimalPlaces": 2,
                    "currency": "PHP"
                },
                "exchangeRate": "57,5"
            }
        }
    }
}
"""
            ),
            getMock(
                jsonParser, TRANSFER_MOCK
            ),
            getMock(
                jsonParser, TRANSFER_TAN_MOCK
            ),
            getMock(
                jsonParser, """
{
    "request": {
        "method": "POST",
        "url": "/service/internalTransfer/v1/send/v1"
    },
    "response": {
        "status": 920,
        "statusMessage": "OK",
        "headers": {
            "Content-Type": "application/json"
        },
        "body": {
            "payload": {
                "orderReference": "fjio3z4829209udfhef",
                "challenge": "1234567890"
            },
            "messages": []
        }
    }
}
"""
            ),
            getMock(
                jsonParser, """
{
    "request": {
        "method": "POST",
        "url": "/service/internalTransfer/v1/sendTan/v1"
    },
    "response": {
        "status": 200,
        "statusMessage": "OK",
        "headers": {
            "Content-Type": "application/json"
        },
        "body": {}
    }
}
"""
            ),
            getMock(
                jsonParser, IBAN_VALIDATION_MOCK
            ),
            getMock(
                jsonParser, """
{
    "request": {
        "method": "POST",
        "url": "/service/foreignInstitute/v1/checkOrder/v1"
    },
    "response": {
        "status": 200,
        "statusMessage": "OK",
        "headers": {
            "Content-Type": "application/json"
        },
        "body": {
            "payload": {
                  "statusDecoupled": "AUTHORIZED"
                },
            "messages": [
                {
                  "code": "-1",
                  "message": "JDC00010S005 - Es ist ein schwerwiegender Fehler aufgetreten. Bitte verständigen Sie Ihren Servicegeber.",
                  "messageType": "ERROR",
                  "metadata": {
                    "context": "FACHOBJEKT"
                  }
                }
            ]
        }
    }
}
"""
            ),
            getMock(
                jsonParser, FOREIGN_INSTITUTE_LINKAGE_SEARCH_MOCK
            ),
            getMock(
                jsonParser, """
{
    "request": {
        "method": "GET",
        "url": "/service/foreignInstitute/v1/check/v1"
    },
    "response": {
        "status": 200,
        "statusMessage": "OK",
        "headers": {
            "Content-Type": "application/json"
        },
        "body": {
            "payload": {
                "bankCode": "94059422",
                "loginName1": "Anmeldename",
                "loginName1Length": 16,
                "loginName1Regex": "[0-9a-zäöüA-ZÄÖÜß!#$&()*+,.\\/:;=?@^%§\\-_\\[\\]\\s]{1,16}",
                "loginName2": "Legitimations-ID",
                "pinDescription": "PIN",
                "pinLength": 38,
                "pinRegEx": "[0-9a-zA-ZäöüÄÖÜß*#.,;:_<>%=+^&\\/(){}?\\[\\]'\"!${'$'}§\\-\\s]{5,38}",
                "publicKey": "MIIBojANBgkqhkiG9w0BAQEFAAOCAY8AMIIBigKCAYEAlIGjCGu9cLRHBvkc+AXsK40g32EGGLEetN/J+jlsGEMT1GMEp0MpqXkGpGo/y7ien02EZZqRscID3zDI8qFgZPEV2Zv/7KrPDplH9smVdx0+H99McDYCYTP3r8nuc6gEfZuFHb+iWSS6SfxQlY6kvYtwwxOuWbaxqMj48YGgTZxPhPf6KL6JpBxB7En/1f318McFZPa0VJonH9tvqHjF4LxSHHPAAnHFK4X5KgKNWd72OSNRE0y6y5N473VHa5lm1CjFMmxpkFpW3m5unQJdU/0MpKQXy2GeaSbnJtTG6824aw3drjbLqvqfDNzpTN/yQcgQJQxJHGvUmhDxZVzr4hnMVwxGRfyoViZd/7XmTRymEHlUVJ0kiEOFWejMBRTQ+BE0QnzXcg5Axpqw5tcvEqC6hfHXTbbwZJVsW7jxMLh2maNClf1cR6rcdI4MyA9wJuhcQLgCsgCdIZ6DH+y7A1Xl2AOH3hkj/MdVE6m3PXpsFFWFHt7kHfgEVoQzjvXzAgMBAAE="
            },
            "messages": []
        }
    }
}
"""
            ),
            getMock(
                jsonParser, FOREIGN_INSTITUTE_LINKAGE_SECURITY_METHODS_MOCK
            ),
            getMock(
                jsonParser, """
{
    "request": {
        "method": "GET",
        "url": "/service/foreignInstitute/v1/availableAccounts/v1"
    },
    "response": {
        "status": 200,
        "statusMessage": "OK",
        "headers": {
            "Content-Type": "application/json"
        },
        "body": {
            "payload": [
                {
                    "accountId": "0787-11-22-16.21.22.102119",
                    "accountNumber": "DE74940594210241305937",
                    "accountType": "TIME_DEPOSIT",
                    "balance": {
                        "currency": "EUR",
                        "decimalPlaces": 2,
                        "value": 10000
                    },
                    "balanceEarmarked": null,
                    "bic": "TESTDETT421",
                    "featureList": [
                        {
                            "name": "TIME_DEPOSIT_TURNOVER",
                            "configParameterList": []
                        },
                        {
                            "name": "BEISPIELFEATURE2",
                            "configParameterList": []
                        },
                        {
                            "name": "BANK_TRANSFER",
                            "configParameterList": []
                        }
                    ],
                    "iban": "DE74940594210241305937",
                    "foreignAccount": false,
                    "lastUpdateTimestamp": "2019-11-25T08:29",
                    "loginSavedOnServerSide": false,
                    "mbfObvId": null,
                    "name": "S-Festgeld",
                    "owner": "Peter Probe",
                    "securityMethods": [
                        {
                            "tanMedia": [
                                {
                                    "name": "Device_probe1_push_Ger1",
                                    "value": "unknown tanMedium"
                                }
                            ],
                            "tanMethod": {
                                "id": 921,
                                "name": "unknown tanMethod"
                            }
                        }
                    ],
                    "mbfObvStatus": "OK"
                },
                {
                    "accountId": "3167-11-18-11.18.44.902120",
                    "accountNumber": "DE31940594210002080364",
                    "accountType": "GIRO",
                    "balance": {
                        "currency": "EUR",
                        "decimalPlaces": 2,
                        "value": 0
                    },
                    "balanceEarmarked": {
                        "currency": "EUR",
                        "decimalPlaces": 2,
                        "value": 0
                    },
                    "bic": "TESTDETT421",
                    "featureList": [
                        {
                            "name": "TIME_DEPOSIT_TURNOVER",
                            "configParameterList": []
                        },
                        {
                            "name": "BEISPIELFEATURE2",
                            "configParameterList": []
                        },
                        {
                            "name": "BANK_TRANSFER",
                            "configParameterList": []
                        }
                    ],
                    "iban": "DE31940594210002080364",
                    "foreignAccount": false,
                    "lastUpdateTimestamp": "2019-11-25T08:29",
                    "loginSavedOnServerSide": false,
                    "mbfObvId": null,
                    "name": "Standard Privat Giro",
                    "owner": "Peter Probe",
                    "securityMethods": [
                        {
                            "tanMedia": [
                                {
                                    "name": "Device_probe1_push_Ger1",
                                    "value": "unknown tanMedium"
                                }
                            ],
                            "tanMethod": {
                                "id": 921,
                                "name": "unknown tanMethod"
                            }
                        }
                    ],
                    "mbfObvStatus": "OK"
                },
                {
                    "accountId": "6000-10-24-14.48.52.502121",
                    "accountNumber": "DE17940594210002065290",
                    "accountType": "GIRO",
                    "balance": {
                        "currency": "EUR",
                        "decimalPlaces": 2,
                        "value": 980000
                    },
                    "balanceEarmarked": {
                        "currency": "EUR",
                        "decimalPlaces": 2,
                        "value": 0
                    },
                    "bic": "TESTDETT421",
                    "featureList": [
                        {
                            "name": "TIME_DEPOSIT_TURNOVER",
                            "configParameterList": []
                        },
                        {
                            "name": "BEISPIELFEATURE2",
                            "configParameterList": []
                        },
                        {
                            "name": "BANK_TRANSFER",
                            "configParameterList": []
                        }
                    ],
                    "iban": "DE17940594210002065290",
                    "foreignAccount": false,
                    "lastUpdateTimestamp": "2019-11-25T08:29",
                    "loginSavedOnServerSide": false,
                    "mbfObvId": null,
                    "name": "Standard Privat Giro",
                    "owner": "Peter Probe",
                    "securityMethods": [
                        {
                            "tanMedia": [
                                {
                                    "name": "Device_probe1_push_Ger1",
                                    "value": "unknown tanMedium"
                                }
                            ],
                            "tanMethod": {
                                "id": 921,
                                "name": "unknown tanMethod"
                            }
                        }
                    ],
                    "mbfObvStatus": "OK"
                },
                {
                    "accountId": "7783-11-22-16.25.04.202122",
                    "accountNumber": "DE18940594210037900370",
                    "accountType": "SAVINGS",
                    "balance": {
                        "currency": "EUR",
                        "decimalPlaces": 2,
                        "value": 10000
                    },
                    "balanceEarmarked": null,
                    "bic": "TESTDETT421",
                    "featureList": [
                        {
                            "name": "TIME_DEPOSIT_TURNOVER",
                            "configParameterList": []
                        },
                        {
                            "name": "BEISPIELFEATURE2",
                            "configParameterList": []
                        },
                        {
                            "name": "BANK_TRANSFER",
                            "configParameterList": []
                        }
                    ],
                    "iban": "DE18940594210037900370",
                    "foreignAccount": false,
                    "lastUpdateTimestamp": "2019-11-25T08:29",
                    "loginSavedOnServerSide": false,
                    "mbfObvId": null,
                    "name": "Sparbuch",
                    "owner": "Peter Probe",
                    "securityMethods": [
                        {
                            "tanMedia": [
                                {
                                    "name": "Device_probe1_push_Ger1",
                                    "value": "unknown tanMedium"
                                }
                            ],
                            "tanMethod": {
                                "id": 921,
                                "name": "unknown tanMethod"
                            }
                        }
                    ],
                    "mbfObvStatus": "OK"
                },
                {
                    "accountId": "4-42119o7-2p3",
                    "accountNumber": "DE67940594220008001711",
                    "accountType": "GIRO",
                    "balance": {
                        "currency": "EUR",
                        "decimalPlaces": 1,
                        "value": 0
                    },
                    "balanceEarmarked": null,
                    "bic": "TESTDETT422",
                    "featureList": [
                        {
                            "name": "TIME_DEPOSIT_TURNOVER",
                            "configParameterList": []
                        },
                        {
                            "name": "BEISPIELFEATURE2",
                            "configParameterList": []
                        },
                        {
                            "name": "BANK_TRANSFER",
                            "configParameterList": []
                        }
                    ],
                    "iban": "DE67940594220008001711",
                    "foreignAccount": false,
                    "lastUpdateTimestamp": "2019-11-25T08:29",
                    "loginSavedOnServerSide": true,
                    "mbfObvId": "4-42119o7-2p1",
                    "name": "Sichteinlagen",
                    "owner": "Peter Probe",
                    "securityMethods": [
                        {
                            "tanMedia": [
                                {
                                    "name": "Device_probe1_sms_Tel1",
                                    "value": "unknown tanMedium"
                                }
                            ],
                            "tanMethod": {
                                "id": 920,
                                "name": "unknown tanMethod"
                            }
                        }
                    ],
                    "mbfObvStatus": "OK"
                }
            ],
            "messages": []
        }
    }
}
"""
            ),
            getMock(
                jsonParser, FOREIGN_INSTITUTE_LINKAGE_ACCOUNT_SELECTION_MOCK
            ),
            getMock(
                jsonParser, """
{
    "request": {
        "method": "PUT",
        "url": "/service/scheduledBankTransfer/v1/update/v1"
    },
    "response": {
        "status": 920,
        "statusMessage": "OK",
        "headers": {
            "Content-Type": "application/json"
        },
        "body": {
            "payload": {
                "challenge": "280888197695100000793497041,00",
                "flickerCode": "11048819769505000079349714312C30305A",
                "orderReference": "eyJhdWZ0cmFnc3JlZmVyZW56IjoiNTQxNS0wOS0wOS0xOC4yOC4yMy4wMDIxMzAifQ",
                "tanInfoText": "Sie haben eine \"Einzelüberweisung\" erfasst: Überprüfen Sie die Richtigkeit der \"letzten 10 Zeichen der IBAN des Empfängers\" bei dem Institut \"TEST-SPARKASSE 310\" und bestätigen Sie diese mit der Taste \"OK\". Überprüfen Sie die Richtigkeit des \"Betrags\" und bestätigen Sie diesen mit der Taste \"OK\"."
            },
            "messages": []
        }
    }
}
"""
            ),
            getMock(
                jsonParser, """
{
    "request": {
        "method": "POST",
        "url": "/service/scheduledBankTransfer/v1/updateTan/v1"
    },
    "response": {
        "status": 200,
        "statusMessage": "OK",
        "headers": {
            "Content-Type": "application/json"
        },
        "body": {
            "payload": {
                "orderReference": "ARZERTQyNTAwNTAyMDExMjAxMjEyOTUwC0hFTEFERUYxODIyCjEyMDEyMTI5NTAINTAwNTAyMDEOQmVybmQgV2l0dGthbXA",
                "challenge": ""
            },
            "messages": []
        }
    }
}
"""
            ),
            getMock(
                jsonParser, """
{
    "request": {
        "method": "DELETE",
        "url": "/service/scheduledBankTransfer/v1/delete/v1"
    },
    "response": {
        "status": 200,
        "statusMessage": "OK",
        "headers": {
            "Content-Type": "application/json"
        },
        "body": {}
    }
}
"""
            ),
            getMock(
                jsonParser, """
{
    "request": {
        "method": "GET",
        "url": "/service/scheduledBankTransfer/v1/list/v1"
    },
    "response": {
        "status": 200,
        "statusMessage": "OK",
        "headers": {
            "Content-Type": "application/json"
        },
        "body": {
            "payload": 
                [
                    {
                        "id": "123456",
                        "beneficiary": "Thomas Vermieter",
                        "iban": "DE96 4005 0150 0034 1335 04",
                        "bic": "HASPDEHH",
                        "amount": {
                            "value": -114000,
                            "decimalPlaces": 2,
                            "currency": "EUR"
                        },
                        "reference": "Miete",
                        "executionDate": "2021-04-18"
                    },
                    {
                        "id": "123457",
                        "beneficiary": "Mein Depot",
                        "iban": "DE96 4005 0150 0034 1335 04",
                        "bic": "HASPDEHH",
                        "amount": {
                            "value": -500,
                            "decimalPlaces": 2,
                            "currency": "EUR"
                        },
                        "reference": "Sparplan",
                        "executionDate": "2021-04-17"
                    },
                    {
                        "id": "123458",
                        "beneficiary": "Thomas Vermieter",
                        "iban": "DE96 4005 0150 0034 1335 04",
                        "bic": "HASPDEHH",
                        "amount": {
                            "value": -1234,
                            "decimalPlaces": 2,
                            "currency": "EUR"
                        },
                        "reference": "Noch was",
                        "executionDate": "2021-01-17"
                    },
                    {
                        "id": "123459",
                        "beneficiary": "GEZ",
                        "iban": "DE96 4005 0150 0034 1335 04",
                        "bic": "HASPDEHH",
                        "amount": {
                            "value": -5250,
                            "decimalPlaces": 2,
                            "currency": "EUR"
                        },
                        "reference": "Rundfunkbeitrag",
                        "executionDate": "2021-05-01"
                    },
                    {
                        "id": "123460",
                        "beneficiary": "Stadtreinigung",
                        "iban": "DE96 4005 0150 0034 1335 04",
                        "bic": "HASPDEHH",
                        "amount": {
                            "value": -6500,
                            "decimalPlaces": 2,
                            "currency": "EUR"
                        },
                        "reference": "Müllentsorgung",
                        "executionDate": "2021-05-02"
                    },
                    {
                        "id": "123461",
                        "beneficiary": "Riester Rentenversicherung",
                        "iban": "DE96 4005 0150 0034 1335 33",
                        "bic": "HASPDEHH",
                        "amount": {
                            "value": -15000,
                            "decimalPlaces": 2,
                            "currency": "EUR"
                        },
                        "reference": "Rente",
                        "executionDate": "2021-12-11"
                    }
                ]
            ,
            "messages": []
        }
    }
}
"""
            ),
            getMock(
                jsonParser, STANDING_ORDER_UPDATE_MOCK
            ),
            getMock(
                jsonParser, """
{
    "request": {
        "method": "DELETE",
        "url": "/service/standingOrder/v1/delete/v1"
    },
    "response": {
        "status": 200,
        "statusMessage": "OK",
        "headers": {
            "Content-Type": "application/json"
        },
        "body": ""
    }
}
"""
            ),
            getMock(
                jsonParser, """
{
    "request": {
        "method": "GET",
        "url": "/service/standingOrder/v1/list/v1"
    },
    "response": {
        "status": 200,
        "statusMessage": "OK",
        "headers": {
            "Content-Type": "application/json"
        },
        "body": {
            "payload": 
                [
                    {
                        "id": "123456",
                        "beneficiary": "Thomas Vermieter",
                        "iban": "DE96 4005 0150 0034 1335 04",
                        "bic": "HASPDEHH",
                        "amount": {
                            "value": 500,
                            "decimalPlaces": 2,
                            "currency": "EUR"
                        },
                        "reference": "Miete",
                        "executionDate": "2019-04-17",
                        "lastExecutionDate": "2020-05-17",
                        "transactionCycle": "MONTHLY"
                    },
                    {
                        "id": "333222",
                        "beneficiary": "Riester Rentenversicherung",
                        "iban": "DE96 4005 0150 0034 1335 33",
                        "bic": "HASPDEHH",
                        "amount": {
                            "value": 200,
                            "decimalPlaces": 2,
                            "currency": "EUR"
                        },
                        "reference": "Rente",
                        "executionDate": "2019-12-11",
                        "lastExecutionDate": "2023-05-17",
                        "transactionCycle": "EVERY_2_MONTHS"
                    }
                ]
            ,
            "messages": []
        }
    }
}
"""
            ),
            getMock(
                jsonParser, """
{
    "request": {
        "method": "GET",
        "url": "/service/internalTransfer/v1/beneficiaryAccountList/v1"
    },
    "response": {
        "status": 200,
        "statusMessage": "OK",
        "headers": {
            "Content-Type": "application/json"
        },
        "body": {
            "payload": {
                "accountReferenceList": [
                    {
                        "accountId": "ABZERTc0OTQwNTk0MjEwMjQxMzA1OTM3C1RFU1RERVRUNDIxCTI0MTMwNTkzNwg5NDA1OTQyMQtSYWxmIE5pc3NlbgAA",
                        "name": "Mastercard Gold",
                        "iban": "DE87568938472383984093",
                        "bic": "TESTDETT421",
                        "owner": "David Empfang"
                    },
                    {
                        "accountId": "ARZERTY3OTQwNTk0MjIwMDA4MDAxNzExC1RFU1RERVRUNDIyBzgwMDE3MTEIOTQwNTk0MjILUmFsZiBOaXNzZW4AAA",
                        "name": "Sichteinlagen",
                        "iban": "DE67940594220008001711",
                        "bic": "TESTDETT422",
                        "owner": "Peter Probe"
                    }
                ]
            },
            "messages": []
        }
    }
}
"""
            ),
            getMock(
                jsonParser, """
{
    "request": {
        "method": "POST",
        "url": "/service/scheduledBankTransfer/v1/send/v1"
    },
    "response": {
        "status": 920,
        "statusMessage": "OK",
        "headers": {
            "Content-Type": "application/json"
        },
        "body": {
            "payload": {
                "orderReference": "fjio3z4829209udfhef",
                "challenge": "1234567890"
            },
            "messages": []
        }
    }
}
"""
            ),
            getMock(
                jsonParser, """
{
    "request": {
        "method": "POST",
        "url": "/service/scheduledBankTransfer/v1/sendTan/v1"
    },
    "response": {
        "status": 418,
        "statusMessage": "OK",
        "headers": {
            "Content-Type": "application/json"
        },
        "body": {
            "messages": [
                {
                    "code": 1234,
                    "message": "Blub da ist was blubidibub gegangen."
                },
                {
                    "code": 418,
                    "message": "I‘m a Teapot!"
                }
            ]
        }
    }
}
"""
            ),
            getMock(
                jsonParser, ACCOUNTING_MOCK
            ),
            getMock(
                jsonParser, """
{
    "request": {
        "method": "GET",
        "url": "/service/foreignInstitute/v1/accountList/v1"
    },
    "response": {
        "status": 200,
        "statusMessage": "OK",
        "headers": {
            "Content-Type": "application/json"
        },
        "body": {
            "payload": [
                {
                  "accountId": "4-4211ud5-7",
                  "accountType": "GIRO",
                  "balance": {
                    "currency": "EUR",
                    "decimalPlaces": 2,
                    "value": 111124
                  },
                  "balanceEUR": {
                    "currency": "EUR",
                    "decimalPlaces": 2,
                    "value": 111124
                  },
                  "bic": "TESTDETT422",
                  "displayAccountNumber": "DE16 9405 9422 0000 1651 26",
                  "exchangeRate": {
                    "currency": "EUR",
                    "decimalPlaces": 2,
                    "value": 100
                  },
                  "featureList": [
                    {
                      "configParameterList": [],
                      "name": "ADVANCED_ACCOUNT_INFORMATIONS"
                    },
                    {
                      "configParameterList": [],
                      "name": "BALANCE"
                    },
                    {
                      "configParameterList": [
                        {
                          "name": "REFERENCE_MAX_CHARACTERS",
                          "value": [
                            "140"
                          ]
                        },
                        {
                          "name": "IBAN_ONLY",
                          "value": [
                            "TRUE"
                          ]
                        }
                      ],
                      "name": "BANK_TRANSFER"
                    },
                    {
                      "configParameterList": [
                        {
                          "name": "TURNOVER_DAYS_MIN_VALUE",
                          "value": [
                            "10"
                          ]
                        },
                        {
                          "name": "TURNOVER_DAYS_MAX_VALUE",
                          "value": [
                            "450"
                          ]
                        }
                      ],
                      "name": "GIRO_TURNOVER"
                    },
                    {
                      "configParameterList": [
                        {
                          "name": "REFERENCE_MAX_CHARACTERS",
                          "value": [
                            "140"
                          ]
                        },
                        {
                          "name": "IBAN_ONLY",
                          "value": [
                            "TRUE"
                          ]
                        },
                        {
                          "name": "EXECUTION_DATE_MIN_VALUE",
                          "value": [
                            "1"
                          ]
                        },
                        {
                          "name": "EXECUTION_DATE_MAX_VALUE",
                          "value": [
                            "360"
                          ]
                        }
                      ],
                      "name": "SCHEDULED_BANK_TRANSFER_CREATE"
                    },
                    {
                      "configParameterList": [],
                      "name": "SCHEDULED_BANK_TRANSFER_DELETE"
                    },
                    {
                      "configParameterList": [],
                      "name": "SCHEDULED_BANK_TRANSFER_READ_INVENTORY"
                    },
                    {
                      "configParameterList": [
                        {
                          "name": "REFERENCE_MAX_CHARACTERS",
                          "value": [
                            "140"
                          ]
                        },
                        {
                          "name": "IBAN_ONLY",
                          "value": [
                            "TRUE"
                          ]
                        },
                        {
                          "name": "EXECUTION_DATE_MIN_VALUE",
                          "value": [
                            "1"
                          ]
                        },
                        {
                          "name": "EXECUTION_DATE_MAX_VALUE",
                          "value": [
                            "360"
                          ]
                        }
                      ],
                      "name": "SCHEDULED_BANK_TRANSFER_UPDATE"
                    },
                    {
                      "configParameterList": [
                        {
                          "name": "REFERENCE_MAX_CHARACTERS",
                          "value": [
                            "140"
                          ]
                        },
                        {
                          "name": "IBAN_ONLY",
                          "value": [
                            "TRUE"
                          ]
                        },
                        {
                          "name": "TRANSACTION_CYCLE_MONTHLY",
                          "value": [
                            "01",
                            "02",
                            "03",
                            "06",
                            "12"
                          ]
                        },
                        {
                          "name": "TRANSACTION_CYCLE_DAYS_PER_MONTH",
                          "value": [
                            "01",
                            "02",
                            "03",
                            "04",
                            "05",
                            "06",
                            "07",
                            "08",
                            "09",
                            "10",
                            "11",
                            "12",
                            "13",
                            "14",
                            "15",
                            "16",
                            "17",
                            "18",
                            "19",
                            "20",
                            "21",
                            "22",
                            "23",
                            "24",
                            "25",
                            "26",
                            "27",
                            "28",
                            "29",
                            "30",
                            "99"
                          ]
                        },
                        {
                          "name": "TRANSACTION_CYCLE_WEEKLY",
                          "value": [
                            "0"
                          ]
                        },
                        {
                          "name": "TRANSACTION_CYCLE_DAYS_PER_WEEK",
                          "value": [
                            "0"
                          ]
                        },
                        {
                          "name": "EXECUTION_DATE_MIN_VALUE",
                          "value": [
                            "0"
                          ]
                        },
                        {
                          "name": "EXECUTION_DATE_MAX_VALUE",
                          "value": [
                            "9999"
                          ]
                        }
                      ],
                      "name": "STANDING_ORDER_CREATE"
                    },
                    {
                      "configParameterList": [],
                      "name": "STANDING_ORDER_DELETE"
                    },
                    {
                      "configParameterList": [],
                      "name": "STANDING_ORDER_READ_INVENTORY"
                    },
                    {
                      "configParameterList": [
                        {
                          "name": "REFERENCE_MAX_CHARACTERS",
                          "value": [
                            "140"
                          ]
                        },
                        {
                          "name": "IBAN_ONLY",
                          "value": [
                            "TRUE"
                          ]
                        },
                        {
                          "name": "EXECUTION_DATE_MIN_VALUE",
                          "value": [
                            "0"
                          ]
                        },
                        {
                          "name": "EXECUTION_DATE_MAX_VALUE",
                          "value": [
                            "9999"
                          ]
                        },
                        {
                          "name": "CHANGEABLE_PROPERTIES_ACCOUNT",
                          "value": [
                            "TRUE"
                          ]
                        },
                        {
                          "name": "CHANGEABLE_PROPERTIES_RECIPIENT",
                          "value": [
                            "TRUE"
                          ]
                        },
                        {
                          "name": "CHANGEABLE_PROPERTIES_AMOUNT",
                          "value": [
                            "TRUE"
                          ]
                        },
                        {
                          "name": "CHANGEABLE_PROPERTIES_USAGE",
                          "value": [
                            "TRUE"
                          ]
                        },
                        {
                          "name": "CHANGEABLE_PROPERTIES_FIRSTEXECUTIONDATE",
                          "value": [
                            "TRUE"
                          ]
                        },
                        {
                          "name": "CHANGEABLE_PROPERTIES_TIMEUNIT",
                          "value": [
                            "FALSE"
                          ]
                        },
                        {
                          "name": "CHANGEABLE_PROPERTIES_ROTATION",
                          "value": [
                            "TRUE"
                          ]
                        },
                        {
                          "name": "CHANGEABLE_PROPERTIES_EXECUTIONDATE",
                          "value": [
                            "TRUE"
                          ]
                        },
                        {
                          "name": "CHANGEABLE_PROPERTIES_LASTEXECUTIONDATE",
                          "value": [
                            "TRUE"
                          ]
                        },
                        {
                          "name": "TRANSACTION_CYCLE_MONTHLY",
                          "value": [
                            "01",
                            "02",
                            "03",
                            "06",
                            "12"
                          ]
                        },
                        {
                          "name": "TRANSACTION_CYCLE_DAYS_PER_MONTH",
                          "value": [
                            "01",
                            "02",
                            "03",
                            "04",
                            "05",
                            "06",
                            "07",
                            "08",
                            "09",
                            "10",
                            "11",
                            "12",
                            "13",
                            "14",
                            "15",
                            "16",
                            "17",
                            "18",
                            "19",
                            "20",
                            "21",
                            "22",
                            "23",
                            "24",
                            "25",
                            "26",
                            "27",
                            "28",
                            "29",
                            "30",
                            "99"
                          ]
                        },
                        {
                          "name": "TRANSACTION_CYCLE_WEEKLY",
                          "value": [
                            "0"
                          ]
                        },
                        {
                          "name": "TRANSACTION_CYCLE_DAYS_PER_WEEK",
                          "value": [
                            "0"
                          ]
                        },
                        {
                          "name": "LAST_EXECUTION_DATE_MIN_VALUE",
                          "value": [
                            "1"
                          ]
                        },
                        {
                          "name": "LAST_EXECUTION_DATE_MAX_VALUE",
                          "value": [
                            "360"
                          ]
                        }
                      ],
                      "name": "STANDING_ORDER_UPDATE"
                    },
                    {
                      "configParameterList": [
                        {
                          "name": "STATUS_REQUEST_MAX_VALUE",
                          "value": [
                            "180"
                          ]
                        },
                        {
                          "name": "WAITING_TIME_BEFORE_FIRST_QUERY",
                          "value": [
                            "1"
                          ]
                        },
                        {
                          "name": "WAITING_TIME_BEFORE_NEXT_QUERY",
                          "value": [
                            "1"
                          ]
                        },
                        {
                          "name": "MANUAL_CONFIRMATION_POSSIBLE",
                          "value": [
                            "TRUE"
                          ]
                        },
                        {
                          "name": "AUTOMATIC_STATUS_QUERIES_ALLOWED",
                          "value": [
                            "TRUE"
                          ]
                        }
                      ],
                      "name": "PUSHTAN_DECOUPLED"
                    }
                  ],
                  "foreignAccount": true,
                  "iban": "DE16940594220000165126",
                  "lastUpdateTimestamp": "2021-07-29T10:20:07",
                  "loginSavedOnServerSide": false,
                  "matchingAccountNumber": "165126",
                  "matchingBankCode": "94059422",
                  "mbfObvId": "4-4211utt-3y",
                  "name": "MBF ptd",
                  "owner": "Maria Testkundin",
                  "registered": true,
                  "securityMethods": [
                    {
                      "tanMedia": [
                        {
                          "name": "iPhone 09.07.2021 12:18:46"
                        }
                      ],
                      "tanMethod": {
                        "id": 922,
                        "name": "pushTAN 2.0"
                      }
                    }
                  ],
                  "mbfObvStatus": "OK",
                  "userStatus": "NOT_LOCKED"
                }
              ],
            "messages": []
        }
    }
}
"""
            ),
            getMock(
                jsonParser, """
{
    "request": {
        "method": "POST",
        "url": "/service/foreignInstitute/v1/accountListTan/v1"
    },
    "response": {
        "status": 200,
        "statusMessage": "OK",
        "headers": {
            "Content-Type": "application/json"
        },
        "body": {
            "payload": [
                {
                    "accountId": "2",
                    "accountNumber": "DE31 9405 9421 0002 0803 64",
                    "accountType": "GIRO",
                    "balance": {
                        "currency": "EUR",
                        "decimalPlaces": 2,
                        "value": 0
                    },
                    "balanceEarmarked": {
                        "currency": "EUR",
                        "decimalPlaces": 2,
                        "value": 0
                    },
                    "bic": "TESTDETT421",
                    "featureList": [
                        {
                            "name": "GIRO_TURNOVER",
                            "configParameterList": []
                        },
                        {
                            "name": "BANK_TRANSFER",
                            "configParameterList": []
                        },
                        {
                            "name": "SCHEDULED_BANK_TRANSFER_CREATE",
                            "configParameterList": [
                                {
                                    "name": "REFERENCE_MAX_CHARACTERS",
                                    "value": [
                                        140
                                    ]
                                },
                                {
                                    "name": "EXECUTION_DATE_MIN_VALUE",
                                    "value": [
                                        1
                                    ]
                                },
                                {
                                    "name": "EXECUTION_DATE_MAX_VALUE",
                                    "value": [
                                        360
                                    ]
                                }
                            ]
                        },
                        {
                            "name": "SCHEDULED_BANK_TRANSFER_READ_INVENTORY",
                            "configParameterList": []
                        },
                        {
                            "name": "SCHEDULED_BANK_TRANSFER_UPDATE",
                            "configParameterList": []
                        },
                        {
                            "name": "STANDING_ORDER_READ_INVENTORY",
                            "configParameterList": []
                        },
                        {
                            "name": "STANDING_ORDER_UPDATE",
                            "configParameterList": []
                        },
                        {
                            "name": "STANDING_ORDER_CREATE",
                            "configParameterList": []
                        },
                        {
                            "name": "BALANCE",
                            "configParameterList": []
                        }
                    ],
                    "iban": "DE31940594210002080364",
                    "foreignAccount": true,
                    "lastUpdateTimestamp": "2019-11-25T08:29",
                    "loginSavedOnServerSide": false,
                    "mbfObvId": "test123",
                    "name": "Fremdkonto 1",
                    "owner": "Peter gqß Probe",
                    "securityMethods": [
                        {
                            "tanMedia": [
                                {
                                    "name": "Device_probe1_push_Ger1",
                                    "value": "unknown tanMedium"
                                }
                            ],
                            "tanMethod": {
                                "id": 921,
                                "name": "unknown tanMethod"
                            }
                        }
                    ],
                    "mbfObvStatus": "OK"
                }
            ],
            "messages": []
        }
    }
}
"""
            ),
            getMock(
                jsonParser, FOREIGN_INSTITUTE_CHECK_ACCOUNT_MOCK
            ),
            getMock(
                jsonParser, """
{
    "request": {
        "method": "GET",
        "url": "/route/blz/mkg"
    },
    "response": {
        "status": 200,
        "statusMessage": "OK",
        "headers": {
            "Content-Type": "application/json"
        },
        "body": "https://routing.backend.example"
    }
}
"""
            ),
            getMock(
                jsonParser, BALANCE_MOCK
            ),
            getMock(
                jsonParser, """
{
    "request": {
        "method": "POST",
        "url": "/service/instantPayment/v1/send/v1"
    },
    "response": {
        "status": 200,
        "statusMessage": "OK",
        "headers": {
            "Content-Type": "application/json"
        },
        "body": {
            "payload": {
                "executionStatusId": 0,
                "orderId": "TESTDETT421-R1501941201418o1"
            },
            "messages": [
                {
                    "code": "60000",
                    "message": "MGK14290N001 - Der Geschäftsvorfall wurde erfolgreich ausgeführt.",
                    "messageType": "INFO"
                },
                {
                    "code": "0010",
                    "message": "Der Auftrag wurde entgegengenommen.",
                    "messageType": "INFO"
                }
            ]
        }
    }
}
"""
            ),
            getMock(
                jsonParser, """
{
    "request": {
        "method": "GET",
        "url": "/service/instantPayment/v1/status/v1"
    },
    "response": {
        "status": 200,
        "statusMessage": "OK",
        "headers": {
            "Content-Type": "application/json"
        },
        "body": {
            "payload": {
                "executionStatusId": 7
            },
            "messages": [
                {
                    "code": "60000",
                    "message": "MGK14290N001 - Der Geschäftsvorfall wurde erfolgreich ausgeführt.",
                    "messageType": "INFO"
                },
                {
                    "code": "0020",
                    "message": "Der Auftrag wurde ausgeführt.",
                    "messageType": "INFO"
                },
                {
                    "code": "3010",
                    "message": "Geld für den Empfänger verfügbar.",
                    "messageType": "WARN"
                }
            ]
        }
    }
}
"""
            ),
            getMock(
                jsonParser, ACCOUNT_ALERT_CHECK_STATE_MOCK
            ),
            getMock(
                jsonParser, ACCOUNT_ALERT_REGISTER_MOCK
            ),
            getMock(
                jsonParser, AVAILABLE_ACCOUNTS_MOCK
            )
        )
        // The canned responses are only served while the mock switch in the preferences is on
        return MockInterceptor(cannedResponses)
            .apply { isActive = prefs.get(mockEnabledKey) }
    }

    /**
     * Turns one raw JSON text into a NetworkMock: the shared parser builds the tree, and the
     * top-level object is handed to NetworkMock.fromJsonObject.
     */
    private fun getMock(jsonParser: JsonParser, json: String): NetworkMock {
        // Malformed text makes Gson throw JsonSyntaxException. Valid JSON whose top level is not
        // an object, such as "[]", makes asJsonObject throw IllegalStateException. Either
        // exception escapes provideMockInterceptor, so building the MockInterceptor singleton
        // fails, and so does every client that takes it.
        return NetworkMock.fromJsonObject(jsonParser.parse(json).asJsonObject)
    }

    /**
     * Retrofit.create returns a dynamic proxy for the interface and throws
     * IllegalArgumentException if it is given a class instead. The base URL, interceptor chain and
     * converter come from the Retrofit passed in. The mock list holds both the giro and the
     * giroTan turnover paths, matching their pair in MkaTanPathMappings.
     */
    fun provideGiroTurnoverService(retrofit: Retrofit): GiroTurnoverService {
        return retrofit.create(GiroTurnoverService::class.java)
    }

    /**
     * Its canned list response comes from CREDIT_TURNOVER_MOCK. The credit-card detail under
     * /service/turnoverdetail/v1/cc/v1 is written inline, with amount, originalAmount in a second
     * currency, and exchangeRate as a string.
     */
    fun provideCreditTurnoverService(retrofit: Retrofit): CreditTurnoverService {
        return retrofit.create(CreditTurnoverService::class.java)
    }

    /**
     * Each method call on the returned proxy creates a fresh Call, so the proxy holds nothing per
     * request.
     */
    fun providePaymentTurnoverService(retrofit: Retrofit): PaymentTurnoverService {
        return retrofit.create(PaymentTurnoverService::class.java)
    }

    /**
     * The canned /service/account/v1/list/v1 response lists two GIRO accounts: one with
     * foreignAccount false, one with true. Each has its own featureList and configParameterList
     * values.
     */
    fun provideAccountService(retrofit: Retrofit): AccountService {
        return retrofit.create(AccountService::class.java)
    }

    /**
     * The TAN path for bank transfers is the value of the first pair in MkaTanPathMappings. Its
     * key is produced by O.a(19800).
     */
    fun provideTransferService(retrofit: Retrofit): TransferService {
        return retrofit.create(TransferService::class.java)
    }

    /**
     * Retrofit reads a service method's annotations the first time that method is called, unless
     * the Retrofit was built with validateEagerly. An invalid annotation on
     * InternalTransferService therefore surfaces on first use, not here.
     */
    fun provideInternalTransferService(retrofit: Retrofit): InternalTransferService {
        return retrofit.create(InternalTransferService::class.java)
    }

    /**
     * The canned sendTan exchange answers with status 418 and two messages. With the mock switch
     * on, that TAN step therefore receives a 4xx response.
     */
    fun provideScheduledTransferService(retrofit: Retrofit): ScheduledTransferService {
        return retrofit.create(ScheduledTransferService::class.java)
    }

    /**
     * The canned standing-order delete has an empty JSON string as its body. The
     * scheduled-transfer delete uses an empty object instead, so code that reads those bodies sees
     * two different shapes.
     */
    fun provideStandingOrderService(retrofit: Retrofit): StandingOrderService {
        return retrofit.create(StandingOrderService::class.java)
    }

    /**
     * The method name mentions linkage while the returned type is ForeignInstituteService.
     * accountList and accountListTan form a pair in MkaTanPathMappings, and both have inline
     * canned entries.
     */
    fun provideForeignInstituteLinkageService(retrofit: Retrofit): ForeignInstituteService {
        return retrofit.create(ForeignInstituteService::class.java)
    }

    /**
     * Retrofit caches the parsed form of each service method on the Retrofit instance, so proxies
     * created from the same Retrofit share that work.
     */
    fun provideAccountingService(retrofit: Retrofit): AccountingService {
        return retrofit.create(AccountingService::class.java)
    }

    /**
     * Adding a method to TemplateService needs no change here. The proxy picks up new interface
     * methods on its own.
     */
    fun provideTemplateService(retrofit: Retrofit): TemplateService {
        return retrofit.create(TemplateService::class.java)
    }

    /**
     * The tanMethod update path has its updateTan counterpart in MkaTanPathMappings.
     */
    fun provideTanMethodService(retrofit: Retrofit): TanMethodService {
        return retrofit.create(TanMethodService::class.java)
    }

    /**
     * The canned send reply carries executionStatusId 0 and an orderId. The canned status reply
     * carries executionStatusId 7 and three messages, one of them with messageType WARN.
     */
    fun provideInstantPaymentService(retrofit: Retrofit): InstantPaymentService {
        return retrofit.create(InstantPaymentService::class.java)
    }

    /**
     * Both of its canned exchanges come from constants in the mock package, not from inline text.
     */
    fun provideAccountAlertService(retrofit: Retrofit): AccountAlertService {
        return retrofit.create(AccountAlertService::class.java)
    }

    /**
     * Creates the TurnoverMiscService proxy; the caller decides which Retrofit backs it.
     */
    fun provideTurnoverMiscService(retrofit: Retrofit): TurnoverMiscService {
        return retrofit.create(TurnoverMiscService::class.java)
    }

    /**
     * Creates the DownloadService proxy from whichever Retrofit it is handed; this method adds no
     * client configuration of its own.
     */
    fun provideDownloadService(retrofit: Retrofit): DownloadService {
        return retrofit.create(DownloadService::class.java)
    }

    /**
     * The method name differs from the returned ReviewService. Code that calls this provider has
     * to use provideRueckblickDownloadService as written.
     */
    fun provideRueckblickDownloadService(retrofit: Retrofit): ReviewService {
        return retrofit.create(ReviewService::class.java)
    }

    /**
     * Creates the PortfolioInventoryService proxy from the given Retrofit.
     */
    fun providePortfolioInventoryService(retrofit: Retrofit): PortfolioInventoryService {
        return retrofit.create(PortfolioInventoryService::class.java)
    }

    /**
     * Creates the ContractService proxy from the given Retrofit.
     */
    fun provideContractService(retrofit: Retrofit): ContractService {
        return retrofit.create(ContractService::class.java)
    }

    /**
     * Creates the EventService proxy from the given Retrofit.
     */
    fun provideEventService(retrofit: Retrofit): EventService {
        return retrofit.create(EventService::class.java)
    }

    /**
     * Works with any Retrofit it is handed. The one registered under RETROFIT_UND lacks the
     * routing, time-correction and mock interceptors.
     */
    fun provideUndService(retrofit: Retrofit): UndService {
        return retrofit.create(UndService::class.java)
    }

    /**
     * The TAN path paired with refundDebitWithOrderId drops the WithOrderId part. This pair cannot
     * be derived by simply appending Tan.
     */
    fun provideRefundDebitService(retrofit: Retrofit): RefundDebitService {
        return retrofit.create(RefundDebitService::class.java)
    }

    /**
     * The strongCustomerAuthentication extendExpirationDate path has a Tan counterpart in
     * MkaTanPathMappings.
     */
    fun provideScaService(retrofit: Retrofit): ScaService {
        return retrofit.create(ScaService::class.java)
    }

    /**
     * Creates the EbicsZvdService proxy from the given Retrofit.
     */
    fun provideEbicsZvdService(retrofit: Retrofit): EbicsZvdService {
        return retrofit.create(EbicsZvdService::class.java)
    }

    /**
     * A Retrofit under RETROFIT_SPKAPPS_LIMIT_ADJUSTMENT is registered in the module, separate
     * from RETROFIT_SPKAPPS.
     */
    fun provideLimitAdjustmentService(retrofit: Retrofit): LimitAdjustmentService {
        return retrofit.create(LimitAdjustmentService::class.java)
    }

    // Maps each service path to the path used when the request needs a TAN
    object MkaTanPathMappings : CoreNetworkModule.TanPathMappings {
        /**
         * An ordered list of 15 pairs rather than a map, built once when the object is first
         * accessed; O.a(19800) runs at that moment. In 14 pairs the TAN path appends Tan to the
         * last named segment, for example send gives sendTan and accountList gives accountListTan.
         * The exception is refundDebitWithOrderId, which maps to refundDebitTan, which is why each
         * pair is written out.
         */
        override val mappings: List<Pair<String, String>> = listOf(
            O.a(19800) to "/service/bankTransfer/v1/sendTan/v1",
            "/service/scheduledBankTransfer/v1/send/v1" to "/service/scheduledBankTransfer/v1/sendTan/v1",
            "/service/scheduledBankTransfer/v1/delete/v1" to "/service/scheduledBankTransfer/v1/deleteTan/v1",
            "/service/scheduledBankTransfer/v1/update/v1" to "/service/scheduledBankTransfer/v1/updateTan/v1",
            "/service/standingOrder/v1/send/v1" to "/service/standingOrder/v1/sendTan/v1",
            "/service/standingOrder/v1/delete/v1" to "/service/standingOrder/v1/deleteTan/v1",
            "/service/standingOrder/v1/update/v1" to "/service/standingOrder/v1/updateTan/v1",
            "/service/turnover/v1/giro/v1" to "/service/turnover/v1/giroTan/v1",
            "/service/turnover/v1/refundDebitWithOrderId/v1" to "/service/turnover/v1/refundDebitTan/v1",
            "/service/internalTransfer/v1/send/v1" to "/service/internalTransfer/v1/sendTan/v1",
            "/service/instantPayment/v1/send/v1" to "/service/instantPayment/v1/sendTan/v1",
            "/service/foreignInstitute/v1/accountList/v1" to "/service/foreignInstitute/v1/accountListTan/v1",
            "/service/foreignInstitute/v1/updateConsent/v1" to "/service/foreignInstitute/v1/updateConsentTan/v1",
            "/service/tanMethod/v1/update/v1" to "/service/tanMethod/v1/updateTan/v1",
            "/service/strongCustomerAuthentication/v1/extendExpirationDate/v1" to "/service/strongCustomerAuthentication/v1/extendExpirationDateTan/v1"
        )
    }

    /**
     * Qualifier names for the Koin registrations. RETROFIT_UND is private and the four names below
     * are public, so only those four can be referenced from outside this class.
     */
    companion object {
        private const val DEFAULT_TIMEOUT_IN_MS = 30_000L // 30 seconds

        /** retrofit service type for qualifying specific instances in the koin module */
        private const val RETROFIT_UND = "RETROFIT_UND"

        /**
         * const val is inlined into every caller at compile time, so changing this text takes
         * effect only after those callers are recompiled. The upload client is registered with
         * named(OKHTTP_UPLOAD).
         */
        const val OKHTTP_UPLOAD = "OKHTTP_UPLOAD"
        /**
         * Qualifier for the shared OkHttpClient.Builder single, whose only interceptor is
         * PinningFailedInterceptor.
         */
        const val OKHTTP_DEFAULT_CLIENT = "OKHTTP_DEFAULT_CLIENT"
        /**
         * Qualifier for the spkapps Retrofit, which is built with a fixed /spkapps/ base path.
         */
        const val RETROFIT_SPKAPPS = "RETROFIT_SPKAPPS"
        /**
         * Qualifier for the second spkapps-family Retrofit, registered through
         * MkaRetrofitWithAppFactory. It is a separate instance from RETROFIT_SPKAPPS, with its own
         * OkHttpClient.
         */
        const val RETROFIT_SPKAPPS_LIMIT_ADJUSTMENT = "RETROFIT_SPKAPPS_LIMIT_ADJUSTMENT"
    }
}
