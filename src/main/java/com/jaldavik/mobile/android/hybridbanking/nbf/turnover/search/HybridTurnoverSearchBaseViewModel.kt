/*
 * Shared base for turnover search screens that exposes the error events and the resulting turnover
 * items. Each search-text change becomes a coroutine that waits for the subclass's initJob and
 * then calls performSearch. A new text cancels the previous search job.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jaldavik.mobile.android.hybridbanking.account.HybridAccount
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.HybridTurnover
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.TurnoverListPresentation
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetHandler
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetPresentation

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class HybridTurnoverSearchBaseViewModel constructor(
    protected val errorHandler: ErrorBottomSheetHandler,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    private var searchJob: Job? = null
    val errorEvent: LiveData<ErrorBottomSheetPresentation> = errorHandler.errorEvent

    protected val _turnoverItems by lazy { MutableLiveData<List<TurnoverListPresentation.TurnoverListItem>>() }
    val turnoverItems: LiveData<List<TurnoverListPresentation.TurnoverListItem>> = _turnoverItems

    fun onSearchTextChange(searchText: String?) {
        // Stops the earlier search so that only the newest text's result should reach
        // turnoverItems.
        searchJob?.cancel()
        searchJob = viewModelScope.launch(dispatcher) {
            // Waits for the subclass to finish loading its data before searching; a failed load
            // searches nothing.
            initJob.join()
            // isCancelled is also true when initJob failed with an exception.
            if (initJob.isCancelled) return@launch
            performSearch(searchText)
        }

    }

    abstract fun getAccountByTurnoverId(id: HybridTurnover.Id): HybridAccount?

    protected abstract suspend fun performSearch(searchText: String?)

    /**
     * Set in the subclass's own initializer and read only by onSearchTextChange, never during base
     * construction.
     */
    protected abstract val initJob: Job

}
