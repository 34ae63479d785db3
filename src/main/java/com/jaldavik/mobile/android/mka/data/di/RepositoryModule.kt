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
 * The two streams are held for as long as this object lives and are passed on only when their
 * repositories are first requested, so they must still be open and unread at that point.
 */
internal class RepositoryModule(
    private val bankListInputStream: InputStream,
    private val testBankListInputStream: InputStream,
) {
    /**
     * Built once per instance. Loading this same module into a second Koin application would
     * create a second bank-list repository reading the same stream objects.
     */
    val module = module {
        // Each binding is keyed by its domain interface, so callers resolve the interface type.
        // With single, Koin builds one shared instance per container on first request.
        single<GiroTurnoversRepository> { giroTurnoversRepositoryBean() }
        single<CreditTurnoversRepository> { creditTurnoversRepositoryBean() }
        single<PaymentTurnoversRepository> { paymentTurnoversRepositoryBean() }
        single<UnlockPinRepository> { unlockPinRepositoryBean() }
        single<ChangePinRepository> { changePinRepositoryBean() }
        single<AccountRepository> { accountRepositoryBean() }
        single<TransferRepository> { transferRepositoryBean() }
        single<InternalTransferRepository> { internalTransferRepositoryBean() }
        single<ScheduledTransferRepository> { scheduledTransferRepositoryBean() }
        single<StandingOrderRepository> { standingOrderRepositoryBean() }
        single<InstantPaymentRepository> { instantPaymentRepositoryBean() }
        single<ForeignInstituteRepository> { foreignInstituteRepositoryBean() }
        single<TanMethodRepository> { tanMethodRepositoryBean() }
        single<TemplateRepository> { templateRepositoryBean() }
        single<AccountingRepository> { accountingRepositoryBean() }
        single<AccountingUploadReceiptRepository> { accountingUploadReceiptRepositoryBean() }
        single<AccountAlertRepository> { accountAlertRepositoryBean() }
        // Because this is a single, the factory runs at most once and the stream goes to exactly
        // one repository. Switching to factory would give every new instance the same stream,
        // possibly already read.
        single<BankListRepository> { bankListRepositoryBean(bankListInputStream) }
        // This is kept on its own stream so the test list and the real list never read from the
        // same source.
        single<TestBankListRepository> { testBankListRepositoryBean(testBankListInputStream) }

        single<TurnoverMiscRepository> { turnoverMiscRepositoryBean() }
        single<IconRepository> { iconRepositoryBean() }
        single<ReviewRepository> { reviewRepositoryBean() }
        single<PortfolioInventoryRepository> { portfolioInventoryRepositoryBean() }
        single<UndRepository> { undRepositoryBean() }
        single<ContractRepository> { contractRepositoryBean() }
        single<EbicsZvdRepository> { ebicsZvdRepositoryBean() }
        single<NotifyRepository> { notifyRepositoryBean() }
        single<RefundDebitRepository> { refundDebitRepositoryBean() }
        single<ScaRepository> { scaRepositoryBean() }
        single<LimitAdjustmentRepository> { limitAdjustmentRepositoryBean() }
    }
}
