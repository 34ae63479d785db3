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

// Builds the Koin module that registers the network services, interceptors, clients and Retrofit instances.
class NetworkModule (
    private val mkgRoutingUrl: String,
    private val mkgRoutingTestInstituteUrl: String,
    private val mkgApp: String,
    mockEnabledKey: Key<Boolean>,
    private val isReleaseBuild: Boolean,
    private val supportedTanMethods: List<Int>,
    private val userAgent: String
) {

    /**
     * Definitions are lazy: a single is created on its first lookup, not when this module is
     * built.
     */
    private val module = module {

        single<MkgRoutingInterceptor> { mkgRoutingInterceptor(get()) }
        // Factory, not single: every injection gets a new instance, so no state is shared between
        // the clients that use it.
        factory<UserAgentInterceptor> { userAgentInterceptor(get()) }
        factory<ComponentFlagsInterceptor> { componentFlagsInterceptor(get()) }
        single<KeyManagerService> { keyManagerService(get()) }
        // The same type is registered twice, so each definition needs a qualifier. An unqualified
        // get() for IX509TrustManagerVoter cannot pick between them, and every lookup must pass
        // one of these exact names.
        single<IX509TrustManagerVoter>(named("TRUSTMANAGER_TRUST_ALL")) { trustManagerTrustAll(get()) }
        single<IX509TrustManagerVoter>(named("TRUSTMANAGER_PINNED")) { trustManagerPinned(get()) }
        // One CookieManager for the whole graph, so the cookie jar built from it shares a single
        // cookie store with every client that uses that jar.
        single<CookieManager> { CookieManager() }
        single<CookieJar> { cookieJar(get()) }
        // mockEnabledKey is a constructor parameter rather than a property; the lambda captures it
        // from the constructor.
        single<MockInterceptor> { mockInterceptor(get(), mockEnabledKey) }
        // All clients below resolve the pinned voter by the same string. A typo in any of these
        // names fails only when that definition is first resolved, not when the module is built.
        single<Retrofit>(named(RETROFIT_SPKAPPS)) { retrofitSpkapps(get(named("TRUSTMANAGER_PINNED")), get()) }
        single<Retrofit>(named(RETROFIT_SPKAPPS_LIMIT_ADJUSTMENT)) {
            retrofitSpkappsLimitAdjustment(get(named("TRUSTMANAGER_PINNED")), get())
        }
        single<Retrofit>(named("RETROFIT_MKA_LOGIN")) {
            retrofitMkaLogin(get(named("TRUSTMANAGER_PINNED")), get())
        }
        single<Retrofit>(named("RETROFIT_MKA_ROUTING")) {
            retrofitMkaRouting(get(named("TRUSTMANAGER_PINNED")), get())
        }
        single<Retrofit>(named("RETROFIT_MKA_TEST_INSTITUTE_ROUTING")) {
            retrofitMkaTestInstituteRouting(get(named("TRUSTMANAGER_PINNED")), get())
        }
        single<Retrofit>(named(RETROFIT_UND)) {
            retrofitUnd(get(named("TRUSTMANAGER_PINNED")), get())
        }
        single<Retrofit>(named("RETROFIT_MKA_KEEPALIVE")) {
            retrofitMkaKeepalive(get(named("TRUSTMANAGER_PINNED")), get())
        }
        single<OkHttpClient>(named(OKHTTP_UPLOAD)) {
            okHttpUpload(get(named("TRUSTMANAGER_PINNED")))
        }
        // A Builder rather than a built client is registered as a single, so every consumer
        // receives the same builder object, and anything one consumer sets on it is visible to
        // every later consumer.
        single<OkHttpClient.Builder>(named(OKHTTP_DEFAULT_CLIENT)) {
            okHttpDefaultClient(get(named("TRUSTMANAGER_PINNED")))
        }
        single<PinningFailedInterceptor> { pinningFailedInterceptor(get()) }

        //============================================================================================
        // Account turnover services (giro / credit / payment)
        //============================================================================================

        single<GiroTurnoverService> { giroTurnoverService(get()) }
        single<CreditTurnoverService> { creditTurnoverService(get()) }
        single<PaymentTurnoverService> { paymentTurnoverService(get()) }

        //============================================================================================
        // Account + transfer services
        //============================================================================================

        single<AccountService> { accountService(get()) }
        single<TransferService> { transferService(get()) }
        single<InternalTransferService> { internalTransferService(get()) }
        single<ScheduledTransferService> { scheduledTransferService(get()) }
        single<StandingOrderService> { standingOrderService(get()) }
        single<InstantPaymentService> { instantPaymentService(get()) }
        single<ForeignInstituteService> { foreignInstituteService(get()) }

        single<AccountingService> { accountingService(get()) }
        single<AccountAlertService> { accountAlertService(get()) }
        single<TemplateService> { templateService(get()) }
        single<TanMethodService> { tanMethodService(get()) }
        single<TurnoverMiscService> { turnoverMiscService(get()) }
        single<DownloadService> { downloadService(get()) }
        single<ReviewService> { reviewService(get()) }

        single<PortfolioInventoryService> { portfolioInventoryService(get()) }
        single<ContractService> { contractService(get()) }
        single<EventService> { eventService(get()) }
        single<UndService> { undService(get()) }
        single<RefundDebitService> { refundDebitService(get()) }

        //============================================================================================
        // Security
        //============================================================================================

        single<ScaService> { scaService(get()) }
        single<EbicsZvdService> { ebicsZvdService(get()) }

        single<NetworkTimeout> { networkTimeout() }

        //============================================================================================
        // Interceptor
        //============================================================================================

        factory<MkaHeaderInterceptor> { mkaHeaderInterceptor(get()) }

        single<KmmProtocolInterceptor> { kmmProtocolInterceptor(get()) }

        single<VkaTrackerDataSource> { vkaTrackerDataSource(get()) }

        single<LimitAdjustmentService> { limitAdjustmentService(get()) }

        //============================================================================================
        // Authentication/Authorization
        //============================================================================================

        single { ReLoginInterceptor(get(), get()) }

        // One instance serves as the interceptor and as KeepAliveTimerControl and
        // SessionValidityRepository, so the timer and session-validity callers read and change the
        // same state the interceptor uses. Splitting these into separate definitions would give
        // each type its own unshared state.
        single {
            KeepAliveInterceptor(get(), get(), get())
        }.binds(arrayOf(KeepAliveTimerControl::class, SessionValidityRepository::class))

        single { ScaInterceptor(get(), get(), get()) }

        single { PushTanActivationInterceptor(get()) }

        single { ChangePinInterceptor(get(), get(), get()) }

        single { RegisterDeviceInterceptor(get()) }

        single {
            // One shared parser; LoginParser below receives this instance through get().
            JsonParser()
        }

        // mkgApp comes from the constructor, not from the graph, so it is fixed for the lifetime
        // of this module.
        single { LoginParser(get(), mkgApp) }

        single { TimeCorrectionInterceptor() }

        // Binding to the core interface means code in the core network module that resolves
        // TanPathMappings receives these mappings.
        single {
            MkaTanPathMappings()
        }.bind(CoreNetworkModule.TanPathMappings::class)
    }

    companion object {
        private const val DEFAULT_TIMEOUT_IN_MS = 30_000L // 30 seconds

        /** retrofit service type for qualifying specific instances in the koin module */
        private const val RETROFIT_UND = "RETROFIT_UND"

        /**
         * These names are public because other modules pass them as qualifiers. Renaming a value
         * breaks those lookups at runtime, not at compile time.
         */
        const val OKHTTP_UPLOAD = "OKHTTP_UPLOAD"
        const val OKHTTP_DEFAULT_CLIENT = "OKHTTP_DEFAULT_CLIENT"
        const val RETROFIT_SPKAPPS = "RETROFIT_SPKAPPS"
        const val RETROFIT_SPKAPPS_LIMIT_ADJUSTMENT = "RETROFIT_SPKAPPS_LIMIT_ADJUSTMENT"
    }
}
