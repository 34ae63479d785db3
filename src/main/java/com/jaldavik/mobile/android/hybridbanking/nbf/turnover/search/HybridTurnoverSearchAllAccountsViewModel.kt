/*
 * Searches turnovers across all of the user's hybrid accounts. On construction, initJob fills the
 * in-memory turnover repository, takes the first emitted account list, snapshots the per-account
 * turnovers and runs a first search with no text. Later searches come through the base class, wait
 * for initJob, filter that snapshot and post converted items to turnoverItems.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.search

import androidx.lifecycle.viewModelScope

import com.jaldavik.mobile.android.hybridbanking.account.HybridAccount
import com.jaldavik.mobile.android.hybridbanking.account.usecase.GetHybridAccountsUseCase
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.HybridTurnover
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.list.TurnoverListHybridPresentationConverter
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetHandler

import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first

class HybridTurnoverSearchAllAccountsViewModel(
    private val presentationConverter: TurnoverListHybridPresentationConverter,
    private val getHybridAccountsUseCase: GetHybridAccountsUseCase,
    private val hybridTurnoversRepositoryInMemory: HybridTurnoversRepositoryInMemory,
    errorHandler: ErrorBottomSheetHandler,
    dispatcher: CoroutineDispatcher = Dispatchers.IO
) : HybridTurnoverSearchBaseViewModel(errorHandler, dispatcher) {

    /**
     * Declared above initJob, so this empty default is assigned before the coroutine can replace
     * it with the repository snapshot.
     */
    private var hybridTurnovers: Map<HybridAccount.Id, List<HybridTurnover>> = mapOf()
    private lateinit var hybridAccounts: List<HybridAccount>

    override val initJob = viewModelScope.launch(dispatcher + CoroutineExceptionHandler { _, e -> errorHandler.onError(e) }) {
        // A failed init throws here and is shown by errorHandler, so the accounts and turnovers are
        // never loaded.
        hybridTurnoversRepositoryInMemory.init().getOrThrow()
        hybridAccounts = getHybridAccountsUseCase.execute().first()
        hybridTurnovers = hybridTurnoversRepositoryInMemory.get()
        performSearch(null)
    }

    /**
     * Compares against the account id field that matches the turnover id's variant:
     * hbciAccountIdOrNull for HBCI ids and mkaIdOrNull for MKA ids. Returns null when no account
     * matches, and throws if called before initJob has assigned hybridAccounts.
     */
    override fun getAccountByTurnoverId(id: HybridTurnover.Id): HybridAccount? {
        return when (id) {
            is HybridTurnover.Id.HbciId -> {
                hybridAccounts.firstOrNull { it.id.hbciAccountIdOrNull == id.accountId }
            }
            is HybridTurnover.Id.MkaId -> {
                hybridAccounts.firstOrNull { it.id.mkaIdOrNull == id.accountId }
            }
        }
    }

    override suspend fun performSearch(searchText: String?) {
        // Each account's list is filtered on its own, then all are flattened in map order.
        val filteredTurnoverLists = hybridTurnovers.values.map { turnovers ->
            turnovers.filter { TurnoverSearchUtils.matches(it, searchText) }
        }

        val listItems =
            presentationConverter.convertForSearchAllAccounts(filteredTurnoverLists
                .flatten(), hybridAccounts)

        // A newer search cancels this one, and checking here keeps its outdated result from
        // replacing the latest list.
        coroutineContext.ensureActive()
        _turnoverItems.postValue(listItems)
    }

}
