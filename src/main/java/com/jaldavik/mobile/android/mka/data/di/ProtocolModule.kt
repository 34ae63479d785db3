package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.mka.coredata.api.LoginService
import com.jaldavik.mobile.android.mka.coredata.protocol.HttpProtocollingInterceptor
import com.jaldavik.mobile.android.mka.coredata.protocol.HttpProtocollingInterceptorImpl
import com.jaldavik.mobile.android.mka.data.api.ContractService
import com.jaldavik.mobile.android.mka.data.api.ForeignInstituteService
import com.jaldavik.mobile.android.mka.data.api.GiroTurnoverService
import com.jaldavik.mobile.android.mka.data.api.InstantPaymentService
import com.jaldavik.mobile.android.mka.data.api.InternalTransferService
import com.jaldavik.mobile.android.mka.data.api.RefundDebitService
import com.jaldavik.mobile.android.mka.data.api.ScaService
import com.jaldavik.mobile.android.mka.data.api.ScheduledTransferService
import com.jaldavik.mobile.android.mka.data.api.StandingOrderService
import com.jaldavik.mobile.android.mka.data.api.TanMethodService
import com.jaldavik.mobile.android.mka.data.api.TransferService
import com.jaldavik.mobile.android.mka.data.utils.ReflectionUtils
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * Stellt die Http-Protokollierung bereit.
 * Vertrauliche Daten werden je Service-Methode über Obfuscatoren unkenntlich gemacht,
 * sensible Header (Authorization, Cookie, Set-Cookie) werden nicht protokolliert.
 * @see HttpProtocollingInterceptor
 */
class ProtocolModule(
    private val sessionIdProvider: () -> String
) {
    /**
     * Built when the class is constructed, so the lambdas below capture this instance's
     * sessionIdProvider.
     */
    val module: Module = module {
        single<HttpProtocollingInterceptor.Config>(named(PROTOCOLLING_INTERCEPTOR_CONFIG)) {
            val obfuscators = ReflectionUtils.getProtocolObfuscatorMap(
                listOf(
                    ForeignInstituteService::getAccounts to ForeignInstituteService.getAccountsObfuscator,
                    ForeignInstituteService::getAccountsTan to ForeignInstituteService.getAccountsTanObfuscator,

                    GiroTurnoverService::getTurnoversTan to GiroTurnoverService.getTurnoversTanObfuscator,

                    InstantPaymentService::sendTan to InstantPaymentService.sendTanObfuscator,

                    InternalTransferService::sendTan to InternalTransferService.sendTanObfuscator,

                    LoginService::login to LoginService.loginObfuscator,
                    LoginService::unlockPin to LoginService.unlockPinObfuscator,
                    LoginService::changePin to LoginService.changePinObfuscator,
                    LoginService::loginTan to LoginService.loginTanObfuscator,
                    LoginService::registerDevice to LoginService.registerDeviceObfuscator,
                    LoginService::requestTan to LoginService.requestTanObfuscator,

                    TransferService::finalize to TransferService.finalizeObfuscator,

                    ScheduledTransferService::sendTan to ScheduledTransferService.sendTanObfuscator,
                    ScheduledTransferService::updateTan to ScheduledTransferService.updateTanObfuscator,

                    StandingOrderService::sendTan to StandingOrderService.sendTanObfuscator,
                    StandingOrderService::updateTan to StandingOrderService.updateTanObfuscator,

                    TanMethodService::updateTan to TanMethodService.updateTanObfuscator,

                    ContractService::contractList to ContractService.CONTRACT_OBFUSCATOR,

                    RefundDebitService::refundDebitWithOrderId to RefundDebitService.refundDebitTanObfuscator,

                    ScaService::extendExpirationDateTan to ScaService.extendExpirationDateTanObfuscator
                )
            )
            HttpProtocollingInterceptor.Config(obfuscators)
        }

        // Declared as factory, so each resolution returns a new interceptor. The qualifier is a
        // string literal rather than a constant, so lookups must repeat the exact text.
        factory<HttpProtocollingInterceptor>(named("PROTOCOLLING_INTERCEPTOR_FACTORY")) {
            // Passes this (the Koin Scope) so the helper can resolve the interceptor's remaining
            // constructor dependencies.
            provideHttpProtocollingInterceptor(get(named(PROTOCOLLING_INTERCEPTOR_CONFIG)), this)
        }
    }

    /**
     * The unqualified get calls are typed by the constructor parameters they fill. If any of those
     * definitions, or the PRETTY_GSON one, is missing from the graph, Koin fails when this
     * resolves. sessionIdProvider is passed as a function, not as a value read here.
     */
    fun provideHttpProtocollingInterceptor(
        config: HttpProtocollingInterceptor.Config,
        scope: Scope
    ): HttpProtocollingInterceptor =
        HttpProtocollingInterceptorImpl(
            scope.get(named("PRETTY_GSON")),
            scope.get(),
            sessionIdProvider,
            scope.get(),
            config,
            scope.get()
        ).apply {
            // apply runs these calls on each new instance before returning it, so no interceptor
            // from this factory logs these three headers.
            omitHeader(HTTP_HEADER_AUTHORIZATION)
            omitHeader(HTTP_HEADER_COOKIE)
            omitHeader(HTTP_HEADER_SET_COOKIE)
        }

    companion object {
        /**
         * Public so that any other definition can look up the shared configuration by the same
         * qualifier.
         */
        const val PROTOCOLLING_INTERCEPTOR_CONFIG = "PROTOCOLLING_INTERCEPTOR_CONFIG"

        private const val HTTP_HEADER_AUTHORIZATION = "Authorization"
        private const val HTTP_HEADER_COOKIE = "Cookie"
        private const val HTTP_HEADER_SET_COOKIE = "Set-Cookie"
    }
}
