package com.jaldavik.mobile.android.mka.data.di

import com.google.gson.JsonParser
import com.jaldavik.mobile.android.core.network.mock.NetworkMock
import com.jaldavik.mobile.android.mka.coredata.di.CoreNetworkModule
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
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit
import app.strings.O

/**
 * Every provider needs a Retrofit instance from elsewhere in the graph. Its base URL and
 * converters apply to all the services created here.
 */
@Module
class NetworkModule {

    /**
     * Gson throws JsonSyntaxException on malformed text, and asJsonObject throws
     * IllegalStateException if the top-level value is not a JSON object.
     */
    private fun getMock(jsonParser: JsonParser, json: String): NetworkMock {
        return NetworkMock.fromJsonObject(jsonParser.parse(json).asJsonObject)
    }

    /**
     * There is no scope annotation, so Dagger calls this provider for every injection, and each
     * call makes a new proxy from the same Retrofit. Retrofit.create throws
     * IllegalArgumentException if the class is not an interface.
     */
    @Provides
    fun provideGiroTurnoverService(retrofit: Retrofit): GiroTurnoverService {
        return retrofit.create(GiroTurnoverService::class.java)
    }

    @Provides
    fun provideCreditTurnoverService(retrofit: Retrofit): CreditTurnoverService {
        return retrofit.create(CreditTurnoverService::class.java)
    }

    @Provides
    fun providePaymentTurnoverService(retrofit: Retrofit): PaymentTurnoverService {
        return retrofit.create(PaymentTurnoverService::class.java)
    }

    @Provides
    fun provideAccountService(retrofit: Retrofit): AccountService {
        return retrofit.create(AccountService::class.java)
    }

    @Provides
    fun provideTransferService(retrofit: Retrofit): TransferService {
        return retrofit.create(TransferService::class.java)
    }

    @Provides
    fun provideInternalTransferService(retrofit: Retrofit): InternalTransferService {
        return retrofit.create(InternalTransferService::class.java)
    }

    @Provides
    fun provideScheduledTransferService(retrofit: Retrofit): ScheduledTransferService {
        return retrofit.create(ScheduledTransferService::class.java)
    }

    @Provides
    fun provideStandingOrderService(retrofit: Retrofit): StandingOrderService {
        return retrofit.create(StandingOrderService::class.java)
    }

    /**
     * The binding is ForeignInstituteService, taken from the return type, not from the "Linkage"
     * in the method name.
     */
    @Provides
    fun provideForeignInstituteLinkageService(retrofit: Retrofit): ForeignInstituteService {
        return retrofit.create(ForeignInstituteService::class.java)
    }

    @Provides
    fun provideAccountingService(retrofit: Retrofit): AccountingService {
        return retrofit.create(AccountingService::class.java)
    }

    @Provides
    fun provideTemplateService(retrofit: Retrofit): TemplateService {
        return retrofit.create(TemplateService::class.java)
    }

    @Provides
    fun provideTanMethodService(retrofit: Retrofit): TanMethodService {
        return retrofit.create(TanMethodService::class.java)
    }

    @Provides
    fun provideInstantPaymentService(retrofit: Retrofit): InstantPaymentService {
        return retrofit.create(InstantPaymentService::class.java)
    }

    @Provides
    fun provideAccountAlertService(retrofit: Retrofit): AccountAlertService {
        return retrofit.create(AccountAlertService::class.java)
    }

    @Provides
    fun provideTurnoverMiscService(retrofit: Retrofit): TurnoverMiscService {
        return retrofit.create(TurnoverMiscService::class.java)
    }

    @Provides
    fun provideDownloadService(retrofit: Retrofit): DownloadService {
        return retrofit.create(DownloadService::class.java)
    }

    /**
     * Dagger binds by return type, so this method provides ReviewService whatever its name says.
     * Renaming it does not affect injection.
     */
    @Provides
    fun provideRueckblickDownloadService(retrofit: Retrofit): ReviewService {
        return retrofit.create(ReviewService::class.java)
    }

    @Provides
    fun providePortfolioInventoryService(retrofit: Retrofit): PortfolioInventoryService {
        return retrofit.create(PortfolioInventoryService::class.java)
    }

    @Provides
    fun provideContractService(retrofit: Retrofit): ContractService {
        return retrofit.create(ContractService::class.java)
    }

    @Provides
    fun provideEventService(retrofit: Retrofit): EventService {
        return retrofit.create(EventService::class.java)
    }

    @Provides
    fun provideUndService(retrofit: Retrofit): UndService {
        return retrofit.create(UndService::class.java)
    }

    @Provides
    fun provideRefundDebitService(retrofit: Retrofit): RefundDebitService {
        return retrofit.create(RefundDebitService::class.java)
    }

    @Provides
    fun provideScaService(retrofit: Retrofit): ScaService {
        return retrofit.create(ScaService::class.java)
    }

    @Provides
    fun provideEbicsZvdService(retrofit: Retrofit): EbicsZvdService {
        return retrofit.create(EbicsZvdService::class.java)
    }

    @Provides
    fun provideLimitAdjustmentService(retrofit: Retrofit): LimitAdjustmentService {
        return retrofit.create(LimitAdjustmentService::class.java)
    }

    // Maps each service path to the path used when the request needs a TAN
    object MkaTanPathMappings : CoreNetworkModule.TanPathMappings {
        /**
         * Each pair maps a service path to its TAN path. Mostly this adds "Tan" to the last
         * operation segment, e.g. "/service/standingOrder/v1/send/v1" becomes
         * "/service/standingOrder/v1/sendTan/v1". Some do not follow that rule:
         * "refundDebitWithOrderId" maps to "refundDebitTan". The first key comes from O.a rather
         * than a literal. The list is built once, when the object is first accessed. Being a list
         * rather than a map, it keeps entry order and does not reject a repeated key.
         */
        private val mappings: List<Pair<String, String>> = listOf(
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

        /**
         * Every call returns the same read-only list instance, so callers cannot change the
         * mappings.
         */
        override fun getMappings(): List<Pair<String, String>> = mappings
    }

    companion object
}
