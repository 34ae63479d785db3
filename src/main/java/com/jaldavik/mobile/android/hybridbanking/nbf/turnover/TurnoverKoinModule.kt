package com.jaldavik.mobile.android.hybridbanking.nbf.turnover

import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.choosereceiver.HybridAutoCompletionDataMapper
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.NbfHbciTurnoverDetailsPresentationConverter
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.NbfMkaTurnoverDetailsPresentationConverter
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.NbfPfmDocumentsViewModel
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.NbfTurnoverDetailsViewModel
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.TurnoverDetailsHandler
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.category.TurnoverCategoryEditViewModel
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.note.TurnoverNoteEditViewModel
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.partturnover.PartTurnoverSplittingPresentation
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.partturnover.PartTurnoverSplittingViewModel
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.refunddebit.NbfRefundDebitMkaViewModel
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.tag.NbfTurnoverTagEditViewModel
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.list.BaseTurnoverListViewModel
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.list.HybridTurnoverListViewPagerViewModel
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.list.TurnoverListHbciPresentationConverter
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.list.TurnoverListHybridPresentationConverter
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.search.HybridTurnoverSearchBaseViewModel
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.search.HybridTurnoversRepositoryInMemory
import org.koin.dsl.module

/**
 * Factory definitions build a new instance on every get(). Single definitions build one instance
 * on first use and keep it.
 */
val turnoverKoinModule = module {
  factory<TurnoverListHybridPresentationConverter> { TurnoverListHybridPresentationConverter() }

  // Single, so all view models that inject TurnoverDetailsHandler share one handler and whatever
  // state it holds for the app's lifetime.
  single<TurnoverDetailsHandler> {
    TurnoverDetailsDefaultHandler(gateway = get(), listRepository = get(),
        pfmDataWrapper = get(), dispatchers = get(), application = get(), stringTable = get(),
        databaseHelper = get())
  }

  factory<HybridTurnoverHbciFactory> { HybridTurnoverDefaultHbciFactory() }

  factory<HybridTurnoverMkaFactory> { HybridTurnoverDefaultMkaFactory() }

  // Factory, so each resolution gets a new in-memory repository. Data stored by one search view
  // model is not visible to another.
  factory<HybridTurnoversRepositoryInMemory> {
    HybridTurnoversRepositoryDefaultInMemory(dispatchers = get())
  }

  factory<HybridTurnoverSearchBaseViewModel> {
    HybridTurnoverSearchViewModel(turnoversRepository = get(),
        hbciPresentationConverter = get(), mkaPresentationConverter = get(),
        conversionParamsFactory = get(), dispatchers = get(), bankstatementDownloadHandler = get(),
        getAccounts = get(), stringTable = get())
  }

  factory<TurnoverListHbciPresentationConverter> { TurnoverListHbciPresentationConverter() }

  factory<NbfHbciTurnoverDetailsPresentationConverter> {
    NbfHbciTurnoverDetailsPresentationConverter(stringTable = get())
  }

  // Unlike the HBCI details converter, this converter is a single and is reused by every consumer.
  single<NbfMkaTurnoverDetailsPresentationConverter> {
    NbfMkaTurnoverDetailsPresentationConverter(stringTable = get())
  }

  // navArgumentFactory comes from the caller's parameters, not the graph. Resolving this view
  // model without passing it through parametersOf makes Koin throw.
  factory<NbfTurnoverDetailsViewModel> { params ->
    NbfTurnoverDetailsViewModel(savedStateHandle = get(), handler = get(),
        hbciPresentationConverter = get(), mkaPresentationConverter = get(),
        pfmDocumentsViewModel = get(), hybridKTurnoverDetails = get(), stringTable = get(),
        application = get(), documentActionMessageHandler = get(),
        navArgumentFactory = params.get(), pFMErrorMessageResource = get(),
        googleTrackingImplementation = get(), hybridTrackingImplementation = get(),
        dispatchers = get())
  }

  factory<NbfPfmDocumentsViewModel> {
    NbfPfmDocumentsViewModel(savedStateHandle = get(), stringTable = get(), application = get())
  }

  // The saved state is an optional parameter. Callers may pass it via parametersOf or omit it, in
  // which case the list starts from SavedState.Empty.
  factory<BaseTurnoverListViewModel> { params ->
    HybridTurnoverListViewModel(hbciPresentationConverter = get(),
        mkaPresentationConverter = get(), application = get(), handler = get(),
        conversionParamsFactory = get(), localSortSetting = get(), connectoreDoesMapping = get(),
        userSettings = get(), dispatchers = get(), savedState = params.getOrNull() ?:
        SavedState.Empty,
        turnoverListHybridPresentationConverter = get(), stringTable = get(), isMKA = get())
  }

  factory<HybridAutoCompletionDataMapper> {
    HybridTurnoverAutoCompletionDataMapper(dispatchers = get(), findContacts = get(),
        findPayees = get(), extendAutoCompletionWithHybridPayeeData = get(),
        stringTable = get())
  }

  factory<HybridTurnoverListViewPagerViewModel> {
    HybridTurnoverListViewPagerViewModel(application = get(), initialTurnoverAccountsState =
        get())
  }

  factory<TurnoverCategoryEditViewModel> {
    TurnoverCategoryEditViewModelDefault(savedStateHandle = get(), dataRepository = get(),
        stringTable = get())
  }

  factory<TurnoverNoteEditViewModel> {
    TurnoverNoteEditViewModelDefault(savedStateHandle = get(), handler = get(), dispatchers =
        get())
  }

  factory<NbfTurnoverTagEditViewModel> {
    NbfTurnoverTagEditViewModelDefault(savedStateHandle = get(), handler = get(),
        stringTable = get())
  }

  factory<PartTurnoverSplittingViewModel> {
    PartTurnoverSplittingViewModelDefault(savedStateHandle = get(),
        initialTurnoverInfoPresentationConverter = get(), stringTable = get())
  }

  // The explicit type argument makes Koin look up the HbciExceptionMapper binding rather than the
  // declared type of the exceptionMapper parameter.
  factory<NbfRefundDebitMkaViewModel> {
    NbfRefundDebitMkaViewModelDefault(savedStateHandle = get(), gateway = get(), iban = get(),
        bic = get(), refundDebitId = get(), additionalData = get(), stringTable = get(),
        mapExceptionToTanMethodLoadError = get(),
        mapExceptionToTransferSaveAndSendErrorText = get(), dispatchers = get(),
        exceptionMapper = get<HbciExceptionMapper>())
  }

  factory<PartTurnoverSplittingPresentation.Converter> {
    PartTurnoverSplittingPresentation.Converter(stringTable = get())
  }

  // Declared as single so every component that injects the signal gets the same instance. Senders
  // and listeners only meet on a shared object, so a factory here would give each side its own
  // unconnected signal.
  single<ReloadTurnoversSignal> { ReloadTurnoversSignalImpl() }
}
