/*
 * Registers with Koin the view models, shared singletons and per-request factories for turnover
 * lists, turnover details, attached documents, turnover search and turnover editing.
 * Caller-supplied values such as turnover and account ids arrive as definition parameters, while
 * other dependencies come either from this Koin graph through get() or straight from the MkaLib
 * facade at creation time. The account list entry chooses between the MKA and HBCI list view
 * models. The in-memory turnover repository is a single, so the auto-completion mapper and every
 * MKA list view model share one instance.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover

import android.content.Context
import android.net.ConnectivityManager
import com.jaldavik.mobile.android.core.types.SFClock
import com.jaldavik.mobile.android.core.types.SFDateTimeFormatter
import com.jaldavik.mobile.android.hybridbanking.account.HybridAccount
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.choosereceiver.HybridAutoCompletionDataMapper
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.NbfHbciTurnoverDetailsPresentationConverter
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.NbfMkaTurnoverDetailsPresentationConverter
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.NbfPfmDocumentsViewModel
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.NbfTurnoverDetailsViewModel
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.list.HbciTurnoverListViewModel
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.list.HybridTurnoverListViewPagerViewModel
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.list.MkaTurnoverListViewModel
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.list.TurnoverListHbciPresentationConverter
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.list.TurnoverListHybridPresentationConverter
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.search.HybridTurnoversRepositoryInMemory
import com.jaldavik.mobile.android.hybridbanking.transfer.choosereceiver.HybridAutoCompletionDataMapperImpl
import com.jaldavik.mobile.android.mka.MkaLib
import com.jaldavik.mobile.android.nbf.injectBankingApplication
import com.jaldavik.mobile.android.nbf.injectDataManager
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * [Koin](https://insert-koin.io/) module definition for MKA and Hbci transactions
 */
val turnoverKoinModule = module {
    // The turnover id is a definition parameter, so callers must pass it when requesting this view
    // model. The MKA use cases and repository are read from MkaLib.facade each time an instance is
    // built.
    viewModel { (hybridTurnoverId: HybridTurnover.Id) ->
        NbfTurnoverDetailsViewModel(
            hybridTurnoverId = hybridTurnoverId,
            dataManager = get(),
            loadLocalTurnoverByIdUseCase = MkaLib.facade.turnover.loadLocalTurnoverByIdUseCase,
            getAccountLocalUseCase = MkaLib.facade.account.getAccountLocalUseCase,
            getHybridAccountUseCase = get(),
            contractListRepositoryLocal = MkaLib.facade.user.contractListRepositoryLocal,
            accountFeatureManager = get(),
            hybridTurnoverMkaFactory = get(),
            keyValueDbAdapter = get(),
            refreshContractsAfterPfmWebViewUseCase = get(),
            errorHandler = get(),
        )
    }
    // The `as ConnectivityManager?` cast passes a null system service on as null instead of
    // throwing.
    viewModel { (turnover: HybridTurnover.Id.MkaId) ->
        NbfPfmDocumentsViewModel(
            application = androidApplication(),
            turnoverId = turnover,
            downloadDocumentUseCase = MkaLib.facade.turnover.downloadDocumentUseCase,
            deleteAttachmentUseCase = MkaLib.facade.turnover.deleteAttachmentUseCase,
            sendDocumentUseCase = MkaLib.facade.turnover.sendDocumentUseCase,
            errorHandler = get(),
            resourceProvider = get(),
            contentResolver = androidContext().contentResolver,
            connectivityManager = androidContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?,
        )
    }

    // Callers must pass the three parameters in exactly this order (id, search flag, pager flag),
    // because the destructuring is positional.
    viewModel { (hybridAccountId: HybridAccount.Id, isGlobalTurnoverSearchEnabled: Boolean, isViewPagerView: Boolean) ->
        when {
            // An MKA account always gets the MKA list, whatever the search flag is.
            hybridAccountId is HybridAccount.Id.MkaId -> provideMkaTurnoverListViewModel(
                scope = this,
                hybridAccountId = hybridAccountId,
                isViewPagerView = isViewPagerView,
            )

            // A hybrid id with global search enabled also uses the MKA list; for example,
            // (HybridId, true) lands here, while (HybridId, false) falls through to HBCI.
            hybridAccountId is HybridAccount.Id.HybridId && isGlobalTurnoverSearchEnabled -> provideMkaTurnoverListViewModel(
                scope = this,
                hybridAccountId = hybridAccountId,
                isViewPagerView = isViewPagerView,
            )

            else -> provideHbciTurnoverListViewModel(
                scope = this,
                hybridAccountId = hybridAccountId,
                isViewPagerView = isViewPagerView,
            )
        }
    }

    // TODO how can we reuse this in mka?
    single<HybridAutoCompletionDataMapper> {
        // Takes the in-memory turnover repository from the single defined below, so
        // auto-completion sees the same instance the MKA list view models receive.
        HybridAutoCompletionDataMapperImpl(
            templateRepository = MkaLib.facade.template.templateRepositoryLocal,
            hybridTurnoversRepositoryInMemory = get<HybridTurnoversRepositoryInMemory>(),
        )
    }

    // The application comes from injectBankingApplication() rather than from androidApplication()
    // as in the other definitions.
    viewModel { (accountId: HybridAccount.Id) ->
        HybridTurnoverListViewPagerViewModel(
            application = injectBankingApplication(),
            hybridAccountId = accountId,
            hybridAccountsSortingUseCase = get(),
            observeHybridAccountsWithSettingsUseCase = get(),
        )
    }

    // One converter instance, bound to the application context, is shared by everything that
    // requests it.
    single {
        TurnoverListHybridPresentationConverter(
            dateTimeFormatter = get<SFDateTimeFormatter>(),
            clock = get<SFClock>(),
            context = androidApplication(),
        )
    }

    // As a single, this repository is the shared instance behind both the auto-completion mapper
    // and provideMkaTurnoverListViewModel.
    single<HybridTurnoversRepositoryInMemory>(definition = HybridTurnoversRepositoryInMemoryFactory)

    single(definition = TurnoverDetailsHandlerDefinition)
    // A factory builds a new instance on every get(), so each details view model receives its own.
    factory(definition = HybridTurnoverHbciFactoryDefinition)
    factory(definition = HybridTurnoverMkaFactoryDefinition)
    viewModel(definition = HybridTurnoverSearchBaseViewModelFactory)
    // Unlike the hybrid list converter above, this converter is a factory and is not shared.
    factory<TurnoverListHbciPresentationConverter>(definition = TurnoverListHbciPresentationConverterFactory)
    // The HBCI details converter is built anew on every request, whereas the MKA one on the next
    // line is a single.
    factory<NbfHbciTurnoverDetailsPresentationConverter>(definition = NbfHbciTurnoverDetailsPresentationConverterFactory)
    single<NbfMkaTurnoverDetailsPresentationConverter>(definition = NbfMkaTurnoverDetailsPresentationConverterFactory)
    viewModel(definition = TurnoverCategoryEditViewModelDefinition)
    viewModel(definition = TurnoverNoteEditViewModelDefinition)
    viewModel(definition = NbfTurnoverTagEditViewModelDefinition)
    viewModel(definition = PartTurnoverSplittingViewModelDefinition)
    viewModel(definition = NbfRefundDebitMkaViewModelDefinition)
    factory(definition = PartTurnoverSplittingConverterDefinition)
    // Being a single, every consumer of this signal resolves the same instance.
    single(definition = ReloadTurnoversSignalDefinition)
}

/**
 * Builds the HBCI list view model from the calling definition's scope; the data manager comes from
 * injectDataManager() rather than from that scope.
 */
private fun provideHbciTurnoverListViewModel(
    scope: Scope,
    hybridAccountId: HybridAccount.Id,
    isViewPagerView: Boolean,
): HbciTurnoverListViewModel = HbciTurnoverListViewModel(
    application = scope.androidApplication(),
    clock = scope.get(),
    dateTimeFormatter = scope.get(),
    getHybridAccountUseCase = scope.get(),
    hybridAccountId = hybridAccountId,
    dataManager = injectDataManager(),
    errorHandler = scope.get(),
    isViewPagerView = isViewPagerView,
    oncePerSession = scope.get(),
)

/**
 * Receives either an MKA id or a hybrid id, depending on the branch above; the account-settings
 * use cases and the contract repository come from MkaLib.facade, and everything else resolves from
 * the calling definition's scope.
 */
private fun provideMkaTurnoverListViewModel(
    scope: Scope,
    hybridAccountId: HybridAccount.Id,
    isViewPagerView: Boolean,
): MkaTurnoverListViewModel = MkaTurnoverListViewModel(
    application = scope.androidApplication(),
    clock = scope.get(),
    dateTimeFormatter = scope.get(),
    getHybridAccountUseCase = scope.get(),
    hybridAccountId = hybridAccountId,
    dataManager = injectDataManager(),
    errorHandler = scope.get(),
    isViewPagerView = isViewPagerView,
    refreshUseCase = scope.get(),
    getAccountSettingsUseCase = MkaLib.facade.account.getAccountSettingsUseCase,
    upsertAccountSettingUseCase = MkaLib.facade.account.upsertAccountSettingUseCase,
    presentationConverter = scope.get(),
    hybridTurnoversRepositoryInMemory = scope.get(),
    contractListRepositoryLocal = MkaLib.facade.user.contractListRepositoryLocal,
    getAccountLocalUseCase = MkaLib.facade.account.getAccountLocalUseCase,
    oncePerSession = scope.get(),
)
