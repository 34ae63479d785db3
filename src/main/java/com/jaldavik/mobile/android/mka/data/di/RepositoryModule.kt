/*
 * Registers the app's data-layer repositories with Koin by binding each domain repository
 * interface to a singleton definition. A RepositoryModule is built with two bank-list input
 * streams, and its module property is assembled at construction so it can then be loaded into
 * Koin. Koin runs each definition when its interface is first resolved and reuses that instance
 * afterward. Most definitions are standalone values, but the two bank-list definitions receive the
 * RepositoryModule itself so they can reach the streams it holds.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.mka.domain.foreigninstitute.ForeignInstituteRepository
import com.jaldavik.mobile.android.mka.domain.repository.AccountAlertRepository
import com.jaldavik.mobile.android.mka.domain.repository.AccountRepository
import com.jaldavik.mobile.android.mka.domain.repository.AccountingRepository
import com.jaldavik.mobile.android.mka.domain.repository.AccountingUploadReceiptRepository
import com.jaldavik.mobile.android.mka.domain.repository.BankListRepository
import com.jaldavik.mobile.android.mka.domain.repository.ChangePinRepository
import com.jaldavik.mobile.android.mka.domain.repository.ContractRepository
import com.jaldavik.mobile.android.mka.domain.repository.EbicsZvdRepository
import com.jaldavik.mobile.android.mka.domain.repository.IconRepository
import com.jaldavik.mobile.android.mka.domain.repository.InstantPaymentRepository
import com.jaldavik.mobile.android.mka.domain.repository.InternalTransferRepository
import com.jaldavik.mobile.android.mka.domain.repository.LimitAdjustmentRepository
import com.jaldavik.mobile.android.mka.domain.repository.NotifyRepository
import com.jaldavik.mobile.android.mka.domain.repository.PortfolioInventoryRepository
import com.jaldavik.mobile.android.mka.domain.repository.RefundDebitRepository
import com.jaldavik.mobile.android.mka.domain.repository.ReviewRepository
import com.jaldavik.mobile.android.mka.domain.repository.ScaRepository
import com.jaldavik.mobile.android.mka.domain.repository.ScheduledTransferRepository
import com.jaldavik.mobile.android.mka.domain.repository.StandingOrderRepository
import com.jaldavik.mobile.android.mka.domain.repository.TanMethodRepository
import com.jaldavik.mobile.android.mka.domain.repository.TemplateRepository
import com.jaldavik.mobile.android.mka.domain.repository.TestBankListRepository
import com.jaldavik.mobile.android.mka.domain.repository.TransferRepository
import com.jaldavik.mobile.android.mka.domain.repository.TurnoverMiscRepository
import com.jaldavik.mobile.android.mka.domain.repository.UndRepository
import com.jaldavik.mobile.android.mka.domain.repository.UnlockPinRepository
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.CreditTurnoversRepository
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.GiroTurnoversRepository
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.PaymentTurnoversRepository

import java.io.InputStream

import org.koin.dsl.module

/**
 * The streams are internal properties so the bank-list definitions can read them through this
 * instance. Both bank-list repositories are registered as single, so each definition runs at most
 * once per Koin application and a stream it consumes is not needed a second time.
 */
internal class RepositoryModule(
    internal val bankListInputStream: InputStream,
    internal val testBankListInputStream: InputStream,
) {
    /**
     * This is built eagerly in the constructor, so the module is ready to load as soon as the
     * instance exists. Every single<T> below registers under the interface type T, so consumers
     * must request the interface rather than a concrete class.
     */
    val module = module {
        // Each definition is passed as a value instead of an inline lambda. Koin invokes it with
        // the current scope and parameters on first resolution, and all later lookups of the same
        // type share that one object.
        single<GiroTurnoversRepository>(definition = GiroTurnoversRepositoryDefinition)
        single<CreditTurnoversRepository>(definition = CreditTurnoversRepositoryDefinition)
        single<PaymentTurnoversRepository>(definition = PaymentTurnoversRepositoryFactory)
        single<UnlockPinRepository>(definition = UnlockPinRepositoryFactory)
        single<ChangePinRepository>(definition = ChangePinRepositoryFactory)
        single<AccountRepository>(definition = AccountRepositoryDefinition)
        single<TransferRepository>(definition = TransferRepositoryDefinition)
        single<InternalTransferRepository>(definition = InternalTransferRepositoryDefinition)
        single<ScheduledTransferRepository>(definition = ScheduledTransferRepositoryDefinition)
        single<StandingOrderRepository>(definition = StandingOrderRepositoryDefinition)
        single<InstantPaymentRepository>(definition = InstantPaymentRepositoryDefinition)
        single<ForeignInstituteRepository>(definition = ForeignInstituteRepositoryDefinition)
        single<TanMethodRepository>(definition = TanMethodRepositoryDefinition)
        single<TemplateRepository>(definition = TemplateRepositoryDefinition)
        single<AccountingRepository>(definition = AccountingRepositoryDefinition)
        single<AccountingUploadReceiptRepository>(definition = AccountingUploadReceiptRepositoryDefinition)
        single<AccountAlertRepository>(definition = AccountAlertRepositoryDefinition)
        // Inside the module lambda the plain receiver is the Koin Module being built, so the
        // qualified this@RepositoryModule is needed to pass the enclosing instance. That gives the
        // definition access to bankListInputStream, and the next line gives its counterpart
        // testBankListInputStream.
        single<BankListRepository>(definition = BankListRepositoryDefinition(this@RepositoryModule))
        single<TestBankListRepository>(definition = TestBankListRepositoryDefinition(this@RepositoryModule))

        // The remaining repositories follow the same singleton binding, and definitions named with
        // Factory or Definition are registered the same way here.
        single<TurnoverMiscRepository>(definition = TurnoverMiscRepositoryDefinition)
        single<IconRepository>(definition = IconRepositoryFactory)
        single<ReviewRepository>(definition = ReviewRepositoryFactory)
        single<PortfolioInventoryRepository>(definition = PortfolioInventoryRepositoryFactory)
        single<UndRepository>(definition = UndRepositoryFactory)
        single<ContractRepository>(definition = ContractRepositoryFactory)
        single<EbicsZvdRepository>(definition = EbicsZvdRepositoryFactory)
        single<NotifyRepository>(definition = NotifyRepositoryFactory)
        single<RefundDebitRepository>(definition = RefundDebitRepositoryFactory)
        single<ScaRepository>(definition = ScaRepositoryFactory)
        // A new repository only becomes injectable once a matching single line is added inside
        // this block before the module is loaded.
        single<LimitAdjustmentRepository>(definition = LimitAdjustmentRepositoryFactory)
    }
}
