/*
 * Declares the Koin definitions for the bank transfer flow, binding service and repository
 * interfaces to their HBCI-based implementations and building each screen's view model. Most
 * entries are factories, so each lookup gets a new instance, while the two context-based helpers
 * are singletons shared for the container's lifetime. View models that need run-time data take it
 * as Koin parameters supplied by the caller at lookup time. Other dependencies come from get(),
 * from the inject helpers or directly from MkaLib.facade.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.di

import com.jaldavik.mobile.android.base.sfchannel.service.SfcManager
import com.jaldavik.mobile.android.hybridbanking.account.HybridAccount
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.UserIntention
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.amount.NbfAmountInputMapper
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.amount.NbfAmountViewModel
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.choosereceiver.AutoCompletionDataMapper
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.choosereceiver.HybridAutoCompletionDataMapper
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.choosereceiver.NbfChooseReceiverViewModel
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.choosereceiver.ReceiverBankFactory
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.choosereceiver.ReceiverBankFactoryHbciImpl
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.choosesender.ChooseSenderAccountViewMapper
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.choosesender.FilterAccountRepository
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.choosesender.FilterAccountRepositoryImpl
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.choosesender.NbfChooseSenderAccountViewModel
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.date.NbfDateMapper
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.date.NbfDateViewModel
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.discount.NbfDiscountViewModel
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.internalreceiver.InternalReceiverAccountRepository
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.internalreceiver.InternalReceiverAccountRepositoryImpl
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.internalreceiver.NbfChooseInternalReceiverViewModel
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.AccountIdValue
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.BankingTransferService
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.HbciBankingTransferServiceImpl
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.ReferenceWithDiscountTextCreationService
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.SharedBankTransferData
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.SharedBankTransferViewModel
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.standingorder.shared.NbfSOSharedViewModel
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.status.InstantPaymentStatusService
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.status.InstantPaymentStatusServiceHbciImpl
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.status.NbfStatusViewModel
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.status.limitadjustment.NbfLimitAdjustmentStatusViewModel
import com.jaldavik.mobile.android.mka.MkaLib
import com.jaldavik.mobile.android.nbf.injectBlzBicDbHelper
import com.jaldavik.mobile.android.nbf.injectBrandingService
import com.jaldavik.mobile.android.nbf.injectDataManager
import com.jaldavik.mobile.android.nbf.injectFeatureManager
import com.jaldavik.mobile.android.nbf.injectSSLFingerprintManager
import com.jaldavik.mobile.android.nbf.injectSfpContent
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.instantpayment.InstantPaymentDataKeyValueDbRepository
import com.jaldavik.smob.android.instantpayment.InstantPaymentDataService
import com.jaldavik.smob.android.transfer.core.TransferCoreHkcde
import com.jaldavik.smob.android.transfer.core.TransferCoreHkcse
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Holds a single module value, which does nothing until it is loaded into a Koin container.
 */
object BankTransferModule {

    val module = module {
        // Callers asking for the BankingTransferService interface receive the HBCI implementation,
        // built fresh on every lookup with the data manager and one dependency resolved by type.
        factory<BankingTransferService> {
            HbciBankingTransferServiceImpl(
                injectDataManager(),
                get()
            )
        }
        // Both constructor arguments are resolved by type from the container, so Koin throws at
        // lookup if either has no definition.
        factory<FilterAccountRepository> {
            FilterAccountRepositoryImpl(
                getHybridAccountsUseCase = get(),
                accountFeatureManager = get()
            )
        }
        // Has no dependencies, but is a factory, so every NbfAmountViewModel gets its own mapper
        // instance.
        factory<NbfAmountInputMapper> {
            NbfAmountInputMapper()
        }
        factory<NbfDateMapper> { NbfDateMapper(get()) }

        // Defined as single, so one instance holding the application context from androidContext()
        // is reused across all lookups; androidContext() throws if Koin was started without an
        // Android context.
        single<ChooseSenderAccountViewMapper> {
            ChooseSenderAccountViewMapper(androidContext())
        }

        // Shared as a single instance in the same way, and injected into
        // SharedBankTransferViewModel as referenceCreationService.
        single<ReferenceWithDiscountTextCreationService> {
            ReferenceWithDiscountTextCreationService(androidContext())
        }

        // Expects five parameters from the caller's parametersOf, in this order; accountId may be
        // null. The third flag feeds startInSummary and the fourth feeds isEditable. The template
        // and account use cases are read from MkaLib.facade when the view model is created, not
        // resolved through Koin.
        factory<SharedBankTransferViewModel> { (
                                                   userIntention: UserIntention,
                                                   transferData: SharedBankTransferData,
                                                   accountId: HybridAccount.Id?,
                                                   isLoadTemplateDataCallRequired: Boolean,
                                                   isTanPositionCheckRequired: Boolean
                                               ) ->
            SharedBankTransferViewModel(
                MkaLib.facade.template.sendTemplateUseCase,
                MkaLib.facade.template.updateTemplateUseCase,
                MkaLib.facade.template.deleteTemplateUseCase,
                bankingTransferService = get(),
                errorHandler = get(),
                userIntention = userIntention,
                initialInputTransferData = transferData,
                preSelectedAccountId = accountId,
                startInSummary = isLoadTemplateDataCallRequired,
                isEditable = isTanPositionCheckRequired,
                getHybridAccountUseCase = get(),
                refreshContractsUseCase = MkaLib.facade.user.refreshContractsUseCase,
                getAccountsLocalUseCase = MkaLib.facade.account.getAccountsLocalUseCase,
                refreshTurnoversByFeatureUseCase = MkaLib.facade.turnover.refreshTurnoversByFeatureUseCase,
                reloadTurnoversSignal = get(),
                resourceProvider = get(),
                referenceCreationService = get()
            )
        }

        // The caller passes in an existing SharedBankTransferViewModel instead of Koin building
        // one, because the factory above would create a new, unshared instance on every lookup.
        // The first two arguments are resolved by type.
        factory<NbfChooseSenderAccountViewModel> { (
                                                       bankTransferViewModel: SharedBankTransferViewModel,
                                                       isAccountIdInAccountList: Boolean
                                                   ) ->
            NbfChooseSenderAccountViewModel(
                get(),
                get(),
                bankTransferViewModel,
                isAccountIdInAccountList
            )
        }

        // Asks explicitly for a HybridAutoCompletionDataMapper and wraps it. Because this is
        // single, both the wrapper and the mapper it holds are shared by every receiver screen.
        single<AutoCompletionDataMapper> {
            AutoCompletionDataMapper(
                get<HybridAutoCompletionDataMapper>()
            )
        }
        // Builds the receiver bank lookup from the data manager and the BLZ/BIC database helper.
        factory<ReceiverBankFactory> {
            ReceiverBankFactoryHbciImpl(injectDataManager(), injectBlzBicDbHelper())
        }

        // Takes the sender account and the user intention from the caller in that order. The
        // AccountIdValue parameter is passed on as senderKontoIdValue.
        factory<NbfChooseReceiverViewModel> { (
                                                  accountIdValue: AccountIdValue,
                                                  userIntention: UserIntention
                                              ) ->
            NbfChooseReceiverViewModel(
                autoCompletionDataMapper = get(),
                senderKontoIdValue = accountIdValue,
                userIntention = userIntention,
                receiverBankFactory = get()
            )
        }

        // Gives each lookup a new repository over the data manager returned by
        // injectDataManager().
        factory<InternalReceiverAccountRepository>{
            InternalReceiverAccountRepositoryImpl(
                injectDataManager()
            )
        }

        // Needs no caller parameters; its only dependency is the repository defined just above.
        factory<NbfChooseInternalReceiverViewModel> {
            NbfChooseInternalReceiverViewModel(
                internalReceiverAccountRepository = get(),
            )
        }

        // Takes the caller's SharedBankTransferData as its single parameter, so amount input works
        // on the caller's transfer data object rather than on one Koin creates.
        factory<NbfAmountViewModel> { (bankTransferData: SharedBankTransferData) ->
            NbfAmountViewModel(
                bankTransferData,
                amountInputMapper = get(),
                resourceProvider = get()
            )
        }

        // Receives only the caller's SharedBankTransferData, with no other dependencies.
        factory<NbfDiscountViewModel> { (bankTransferData: SharedBankTransferData) ->
            NbfDiscountViewModel(
                bankTransferData
            )
        }

        // Builds a new TransferCoreHkcse with the application context on each lookup.
        factory<TransferCoreHkcse> { TransferCoreHkcse(androidContext()) }

        // Reads the server type from the R.string.server_type resource each time an SfcManager is
        // created and pairs it with the SSL fingerprint manager.
        factory<SfcManager> { SfcManager(androidContext().getString(R.string.server_type), injectSSLFingerprintManager()) }
        // Each service gets its own newly constructed key-value repository.
        factory<InstantPaymentDataService> { InstantPaymentDataService(InstantPaymentDataKeyValueDbRepository()) }
        // Binds the interface to its HBCI implementation, which takes no constructor arguments.
        factory<InstantPaymentStatusService> { InstantPaymentStatusServiceHbciImpl() }
        factory<NbfStatusViewModel> { NbfStatusViewModel(get()) }

        // Of the six constructor arguments, only the fourth comes from injectDataManager(); the
        // other five are resolved by type, so their order must match the constructor's parameter
        // types.
        factory<NbfDateViewModel> {
            NbfDateViewModel(
                get(),
                get(),
                get(),
                injectDataManager(),
                get(),
                get(),
            )
        }

        // Built like TransferCoreHkcse, from the application context, and new on each lookup.
        factory<TransferCoreHkcde> { TransferCoreHkcde(androidContext()) }
        // transferCore and sfClock are resolved by their declared parameter types, and the data
        // manager comes from the inject helper.
        factory<NbfSOSharedViewModel> { NbfSOSharedViewModel(
            dataManager = injectDataManager(),
            sfClock = get(),
            transferCore =  get()
        ) }
        // The caller's single Long parameter, named accountBalance here, is passed as
        // hbciAccountId. The limit adjustment check and local accounts use cases come from
        // MkaLib.facade, and branding, feature and content services come from the inject helpers.
        factory<NbfLimitAdjustmentStatusViewModel> { (accountBalance: Long) ->
            NbfLimitAdjustmentStatusViewModel(
                hbciAccountId = accountBalance,
                checkLimitAdjustmentUseCase = MkaLib.facade.limitAdjustment.checkLimitAdjustmentUseCase,
                serviceCenterRepository = get(),
                serviceCenterOpenHelper = get(),
                webViewOpenHelper = get(),
                getAccountsLocalUseCase = MkaLib.facade.account.getAccountsLocalUseCase,
                brandingService = injectBrandingService()!!,
                featureManager = injectFeatureManager(),
                sfpContent = injectSfpContent(),
                dataManagerProvider = get(),
            )
        }
    }
}
