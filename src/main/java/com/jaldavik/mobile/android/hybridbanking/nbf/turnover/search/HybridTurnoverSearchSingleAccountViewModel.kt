/*
 * Runs text search over the turnovers of a single account. A start-up job loads the account and
 * its turnovers once and then runs a first search with no text. Each search filters that cached
 * list with TurnoverSearchUtils.matches, converts the hits for display and posts them to
 * _turnoverItems. performSearch reads hybridAccount and hybridTurnovers, so it needs the init job
 * to have set both first.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.search

import androidx.lifecycle.viewModelScope
import com.jaldavik.mobile.android.hybridbanking.account.HybridAccount
import com.jaldavik.mobile.android.hybridbanking.account.usecase.GetHybridAccountUseCase
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.HybridTurnover
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.TurnoverListPresentation
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.list.TurnoverListHybridPresentationConverter
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetHandler
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class HybridTurnoverSearchSingleAccountViewModel(
    private val hybridAccountId: HybridAccount.Id,
    private val presentationConverter: TurnoverListHybridPresentationConverter,
    private val getHybridAccountUseCase: GetHybridAccountUseCase,
    private val hybridTurnoversRepositoryInMemory: HybridTurnoversRepositoryInMemory,
    errorHandler: ErrorBottomSheetHandler,
    dispatcher: CoroutineDispatcher = Dispatchers.IO
) : HybridTurnoverSearchBaseViewModel(errorHandler, dispatcher) {

    /**
     * Reading this before the init job assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var hybridAccount: HybridAccount
    private var hybridTurnovers: List<HybridTurnover> = emptyList()

    /**
     * Order matters: the repository is initialised before it is read, and hybridAccount is set
     * before the first search, which reads it. Any failed result throws, is shown by errorHandler and
     * ends the job before a search runs.
     */
    override val initJob: Job = viewModelScope.launch(dispatcher + CoroutineExceptionHandler { _, e -> errorHandler.onError(e) }) {
        hybridTurnoversRepositoryInMemory.init(hybridAccountId).getOrThrow()
        hybridAccount = getHybridAccountUseCase.execute(hybridAccountId).getOrThrow()
        hybridTurnovers = hybridTurnoversRepositoryInMemory.get(hybridAccountId)
        performSearch(null)
    }

    /**
     * Returns the same account for any id, because every turnover searched here belongs to this
     * one account.
     */
    override fun getAccountByTurnoverId(id: HybridTurnover.Id): HybridAccount = hybridAccount

    override suspend fun performSearch(searchText: String?) {
        // A null or empty searchText makes matches return true, so every cached turnover is kept.
        val results = hybridTurnovers.filter { TurnoverSearchUtils.matches(it, searchText) }

        // Depot and BLC accounts both get a list without date grouping, and all other accounts use
        // convertForSearch.
        val presentationTurnovers = if (hybridAccount.isDepot) {
            presentationConverter.convertTurnoversForSearchWithoutDateGrouping(results)
                .toMutableList()
        } else if (hybridAccount.isBlc) {
            presentationConverter.convertTurnoversForSearchWithoutDateGrouping(results)
                .toMutableList()
        } else {
            presentationConverter.convertForSearch(results).toMutableList()
        }

        // An empty list from a null or "" search is posted as empty, with no NoSearchResult item.
        if (presentationTurnovers.isEmpty() && !searchText.isNullOrEmpty()) {
            presentationTurnovers += TurnoverListPresentation.TurnoverListItem.NoSearchResult(searchText)
        }

        // Throws CancellationException if this coroutine was cancelled, so a cancelled search
        // posts nothing.
        coroutineContext.ensureActive()
        // postValue is used because this code runs on dispatcher, which defaults to IO, rather
        // than on the main thread.
        _turnoverItems.postValue(presentationTurnovers)
    }
}
