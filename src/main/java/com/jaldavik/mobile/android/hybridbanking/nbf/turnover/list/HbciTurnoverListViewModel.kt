/*
 * Shows the turnover list for the HBCI account behind a hybrid account id, choosing a loader by
 * account kind (depot, credit card, building savings or giro). The init job resolves the hybrid
 * account, then sets `hbciAccount` and does a first local load. `hbciAccount` is shared by every
 * later step, so those steps check whether it is initialized. A remote refresh is not run here:
 * the view model posts an event and waits for `finishedRefreshingHbciEvent`, then reloads the
 * stored turnovers. For building savings accounts, `OncePerSession` limits remote refreshes.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.list

import android.app.Application
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.jaldavik.mobile.android.banking.blcturnover.BLCTurnoverListDto
import com.jaldavik.mobile.android.banking.creditturnover.CreditTurnoverListDto
import com.jaldavik.mobile.android.banking.depotturnover.DepotTurnoverListDto
import com.jaldavik.mobile.android.banking.giroturnover.GiroTurnoverListDto
import com.jaldavik.mobile.android.core.types.SFClock
import com.jaldavik.mobile.android.core.types.SFDateTimeFormatter
import com.jaldavik.mobile.android.hybridbanking.account.HybridAccount
import com.jaldavik.mobile.android.hybridbanking.account.usecase.GetHybridAccountUseCase
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.TurnoverListPresentation
import com.jaldavik.mobile.android.mkabanking.domain.OncePerSession
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetHandler
import com.jaldavik.mobile.android.nbfutilities.extensions.withProgress
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.data.model.UmsatzTable
import com.jaldavik.smob.android.model.Konto
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf

class HbciTurnoverListViewModel(
    application: Application,
    clock: SFClock,
    dateTimeFormatter: SFDateTimeFormatter,
    getHybridAccountUseCase: GetHybridAccountUseCase,
    hybridAccountId: HybridAccount.Id,
    dataManager: DataManager,
    errorHandler: ErrorBottomSheetHandler,
    isViewPagerView: Boolean,
    private val oncePerSession: OncePerSession,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : BaseTurnoverListViewModel(
    application,
    clock,
    dateTimeFormatter,
    getHybridAccountUseCase,
    hybridAccountId,
    dataManager,
    errorHandler,
    isViewPagerView,
    dispatcher,
) {

    /**
     * Assigned only in initDependencies; if init fails it stays unset, so the members below guard
     * with isInitialized.
     */
    lateinit var hbciAccount: Konto

    /**
     * Starts at construction on the background dispatcher; an IllegalArgumentException from
     * initDependencies or the first load goes to errorHandler and leaves hbciAccount unset.
     */
    override val initJob: Job = viewModelScope.launch(dispatcher) {
        getHybridAccountUseCase.execute(hybridAccountId)
            .onSuccess {
                account = it
                try {
                    initDependencies()
                    loadLocalTurnovers()
                } catch (e: IllegalArgumentException) {
                    errorHandler.onError(e)
                }
            }
            .onFailure {
                errorHandler.onError(it)
            }
    }
    override fun initDependencies() {
        val hbciAccountId = hybridAccountId.hbciAccountIdOrNull
            ?: throw IllegalArgumentException("Invalid hybridAccountId passed to HbciTurnoverListViewModel")
        hbciAccount = dataManager.getKonto(hbciAccountId)
            ?: throw IllegalArgumentException("Hbci account not found")

        // False for depot and building savings accounts, true for all other kinds.
        shouldUpdateAccountIdentifier = !hbciAccount.isDepot && !hbciAccount.isBausparUmsatzKonto
    }

    override fun onRefresh() {
        viewModelScope.launch(dispatcher) {
            // Joining initJob makes sure hbciAccount is set (or init has failed) before
            // refreshing; onlyIfEmpty is false here, so the remote load runs whenever it is
            // allowed.
            initJob.join()
            refreshInternal(false)
        }
    }

    override suspend fun refreshInternal(onlyIfEmpty: Boolean) {
        // After a failed init there is no account to refresh; the error was already reported.
        if (!::hbciAccount.isInitialized) return
        _progress.withProgress {
            val hasLocalTurnovers = loadLocalTurnovers()

            // Example: with onlyIfEmpty true and local turnovers present, the remote load is
            // skipped; with onlyIfEmpty false it runs whenever isAllowedToUpdateTurnovers returns
            // true.
            if (isAllowedToUpdateTurnovers() && !(onlyIfEmpty && hasLocalTurnovers))
                loadRemoteTurnovers()
        }
    }

    private fun isAllowedToUpdateTurnovers(): Boolean {
        // currently only building savings accounts are limited to updating at most once per App session
        if (hbciAccount.isBausparUmsatzKonto)
            // Keyed by account id; the action is only recorded once a remote refresh has finished,
            // in loadRemoteTurnovers.
            return oncePerSession.check(
                OncePerSession.Action.REFRESH_TURNOVERS,
                hbciAccount.id.toString()
            )
        return true
    }

    /**
     * UI should be informed when this is done refreshing from remote turnovers
     */
    private suspend fun loadRemoteTurnovers() {
        // Switches to the main dispatcher because LiveData.observeForever must be called on the
        // main thread.
        withContext(mainDispatcher) {
            _refreshHbciAccountEvent.postValue(hybridAccountId.hbciAccountIdOrNull)
            // A new observer is added for each remote refresh and removes itself after its first
            // change, so it reacts to only one finished refresh.
            finishedRefreshingHbciEvent.observeForever(object : Observer<Unit> {
                override fun onChanged(t: Unit) {
                    val observer = this
                    viewModelScope.launch {
                        // The local reload runs on the background dispatcher, but the session
                        // bookkeeping and the observer removal below run back in viewModelScope.
                        withContext(dispatcher) { loadLocalTurnovers() }

                        // once per session is used currently only for building savings accounts
                        if (hbciAccount.isBausparUmsatzKonto) {
                            oncePerSession.setRanAction(
                                OncePerSession.Action.REFRESH_TURNOVERS,
                                hbciAccount.id.toString(),
                            )
                        }
                        // Removal happens only after the reload, so the observer stays registered
                        // until that work is done.
                        finishedRefreshingHbciEvent.removeObserver(observer)

                    }
                }
            })
        }
    }

    override val needsRefreshTurnovers: Boolean
        get() = ::hbciAccount.isInitialized && (hbciAccount.isBausparUmsatzKonto || super.needsRefreshTurnovers)

    override suspend fun loadLocalTurnovers(limit: Boolean): Boolean {
        if (!::hbciAccount.isInitialized) return false
        val turnovers = loadTurnovers(limit)
        // postValue is used because this can run off the main thread.
        _turnoverItems.postValue(turnovers)
        reloadAccount()
        updateAccountIdentifier()
        // The result becomes hasLocalTurnovers in refreshInternal.
        return turnovers.isNotEmpty()
    }

    private fun loadTurnovers(limit: Boolean): List<List<TurnoverListPresentation.TurnoverListItem>> {
        // The converter comes from the Koin global container, built with hbciAccount as its
        // parameter.
        val scope = GlobalContext.get()
        // with a limit only the first 500 turnovers are loaded
        val limitAmount = if (limit)
            // The limit is passed only to the credit card and giro loaders; depot and building
            // savings loads are always complete.
            UmsatzTable.Limit(0, 500) else null

        val converter = scope.get<TurnoverListHbciPresentationConverter> { parametersOf(hbciAccount) }
        val listItems: List<List<TurnoverListPresentation.TurnoverListItem>>
        // Order decides the kind: depot first, then credit card, then building savings, otherwise
        // giro.
        when {
            hbciAccount.isDepot -> {
                val items = dataManager.loadAllDepotTurnoverListDtos(hbciAccount.id).filterIsInstance<DepotTurnoverListDto>()
                listItems = listOf(converter.convertDepotTurnovers(items))
            }
            hbciAccount.isKreditkartenUmsatzKonto -> {
                val items = dataManager.loadAllCreditTurnoverListDtos(hbciAccount.id, limitAmount).filterIsInstance<CreditTurnoverListDto>()
                listItems = listOf(
                    converter.convertCreditTurnovers(items, limit && items.size == 500)
                )
            }
            hbciAccount.isBausparUmsatzKonto -> {
                val items = dataManager.loadAllBLCTurnoverListDtos(hbciAccount.id).filterIsInstance<BLCTurnoverListDto>()
                // Building savings conversion already returns several lists; each other kind is
                // wrapped in a single-element list.
                listItems = converter.convertBLCTurnovers(items)
            }
            else -> {
                val items = dataManager.loadAllGiroTurnoverListDtos(hbciAccount.id, limitAmount).filterIsInstance<GiroTurnoverListDto>()
                listItems = listOf(
                    converter.convertGiroTurnovers(items, limit && items.size == 500)
                )
            }
        }
        return listItems
    }

    override suspend fun markAsRead() {
        // Uses the throwing id accessor, unlike initDependencies, which checks for null itself.
        dataManager.markTurnoversAsRead(hybridAccountId.hbciAccountIdOrThrow)
    }
}
