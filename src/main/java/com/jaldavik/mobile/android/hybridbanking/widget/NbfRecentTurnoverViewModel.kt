/*
 * Holds the state of a recent-turnover widget: whether it is expanded, whether account names are
 * shown, and up to five recent turnovers, each paired with its account. At construction and on
 * each reloadData call, a coroutine loads turnovers from the in-memory repository, filters and
 * sorts them, looks up their accounts and emits a new state. The expanded flag is read from the
 * key-value store at construction and written back on every toggle.
 */
package com.jaldavik.mobile.android.hybridbanking.widget

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter
import com.jaldavik.mobile.android.core.types.SFDateTimeFormatter
import com.jaldavik.mobile.android.hybridbanking.account.HybridAccount
import com.jaldavik.mobile.android.hybridbanking.account.usecase.GetHybridAccountUseCase
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.HybridTurnover
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.search.HybridTurnoversRepositoryInMemory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class NbfRecentTurnoverViewModel(
    private val hybridTurnoversRepositoryInMemory: HybridTurnoversRepositoryInMemory,
    private val getHybridAccountUseCase: GetHybridAccountUseCase,
    val dateTimeFormatter: SFDateTimeFormatter,
    private val dbAdapter: DefaultKeyValueDbAdapter
) : ViewModel() {
    companion object {
        /**
         * Used both as the limit passed to the repository and as the cap on the merged, sorted
         * list.
         */
        private const val MAX_SHOWN_TURNOVERS = 5
        private const val expandedStateKey = "RECENT_TURNOVER_WIDGET_EXPANDED_STATE"
    }
    /**
     * Starts with no turnovers, and with the expanded flag read from the store using false as the
     * default.
     */
    private val _viewState = MutableStateFlow(
        RecentTurnoverViewState(
            isExpanded = dbAdapter.loadBooleanValue(expandedStateKey, false),
            showAccountNames = false,
            turnovers = listOf()

        )
    )
    val viewState: Flow<RecentTurnoverViewState> = _viewState

    // data class contains information about the widget, also account-information
    data class RecentTurnoverViewState(
        val isExpanded: Boolean,
        val showAccountNames: Boolean,
        val turnovers: List<Pair<HybridAccount, HybridTurnover>>
    )

    init {
        loadData()
    }
    fun reloadData() {
        loadData()
    }

    // loading the data from the repository/ database
    private fun loadData() {
        viewModelScope.launch {
            hybridTurnoversRepositoryInMemory.init(limit = MAX_SHOWN_TURNOVERS)
            val turnoverMap = hybridTurnoversRepositoryInMemory.get()
            // All map values are merged before sorting, so the five kept are the newest across
            // every entry. Earmarked and DEPOT turnovers are dropped first and never count toward
            // the five.
            val turnoverList = turnoverMap.values
                .flatMap { it }
                .filterNot { it.isEarmarked }
                .filterNot { it.type == HybridTurnover.Type.DEPOT }
                .sortedByDescending { it.bookingDate }
                .take(MAX_SHOWN_TURNOVERS)
                .map {
                    // If any account lookup fails, this load emits no new
                    // state.
                    val hybridAccount = try {
                        getHybridAccountUseCase.execute(it.accountId).getOrThrow()
                    } catch (e: Exception) {
                        return@launch
                    }
                    hybridAccount to it
                }
            // The current value is copied at emit time, so a toggle made while loading is kept.
            // showAccountNames counts map entries before filtering: with two entries it is true,
            // even if all turnovers of one entry were removed.
            _viewState.emit(
                _viewState.value.copy(
                    turnovers = turnoverList,
                    showAccountNames = turnoverMap.size > 1
                )
            )
        }
    }

    // toggle the state of the widget (expand and save the state)
    fun toggleExpandedState() {
        val newState = !_viewState.value.isExpanded
        // tryEmit on a MutableStateFlow does not suspend, so the new state is set before the value
        // is saved.
        _viewState.tryEmit(_viewState.value.copy(isExpanded = newState))
        dbAdapter.saveBooleanValue(expandedStateKey, newState)
    }
}
