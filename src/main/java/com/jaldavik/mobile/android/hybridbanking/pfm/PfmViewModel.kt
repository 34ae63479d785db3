/*
 * Builds the state of a screen of optional web-page entries and runs refreshes after those pages
 * return. It reads the finance-planner flag from the locally stored contract list and reads six
 * URLs from the key-value store. It then posts the result as a ViewState. A rebuild runs on
 * creation, on each onStart, on each RequestManager callback between onStart and onStop, and on
 * each distinct emission of contracts while that flow is collected. Each rebuild cancels the one
 * still running, so only the newest state is posted. The two return handlers run use cases on the
 * same dispatcher.
 */
package com.jaldavik.mobile.android.hybridbanking.pfm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter
import com.jaldavik.mobile.android.mka.coredomain.model.contract.ContractList
import com.jaldavik.mobile.android.mka.coredomain.repository.ContractListRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.RefreshTurnoverTagsUseCase
import com.jaldavik.mobile.android.mka.presentation.extension.immutable
import com.jaldavik.mobile.android.mkabanking.domain.pfm.RefreshContractsAfterPfmWebViewUseCase
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetHandler
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetPresentation
import com.jaldavik.mobile.android.nbfutilities.extensions.withProgress
import com.jaldavik.smob.android.communication.RequestManager

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

open class PfmViewModel(
    internal val refreshContractsAfterPfmWebViewUseCase: RefreshContractsAfterPfmWebViewUseCase,
    private val refreshTurnoverTagsUseCase: RefreshTurnoverTagsUseCase,
    private val contractListRepositoryLocal: ContractListRepositoryLocal,
    private val keyValueDbAdapter: DefaultKeyValueDbAdapter,
    internal val errorBottomSheetHandler: ErrorBottomSheetHandler,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {
    private val _progress: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Holds the most recent rebuild coroutine so the next update can cancel it.
     */
    private var job: Job? = null

    val progress: LiveData<Boolean> = _progress.immutable()
    val errorEvent: LiveData<ErrorBottomSheetPresentation> = errorBottomSheetHandler.errorEvent

    private val _viewState = MutableLiveData<ViewState>()
    val viewState: LiveData<ViewState> = _viewState.immutable()

    /**
     * Registered in onStart and removed in onStop, so RequestManager updates trigger rebuilds only
     * while the screen is started.
     */
    private val contentUpdateCallback = RequestManager.RequestManagerCallback { update() }

    init {
        update()
    }

    fun onStart() {
        // Rebuilds at once, because callbacks fired while stopped were not received.
        update()
        RequestManager.getInstance().addCallback(contentUpdateCallback)
    }

    fun onStop() {
        RequestManager.getInstance().removeCallback(contentUpdateCallback)
    }

    private fun update() {
        job?.cancel()
        job =
            viewModelScope.launch(dispatcher) {
                // A missing contract list or branding counts as disabled.
                val isPfmEnabled = contractListRepositoryLocal.get()?.branding?.isFinancePlannerActive ?: false
                val pfmIsSetUp = if (isPfmEnabled) {
                    !keyValueDbAdapter.loadStringValue("pfmSettings").isNullOrEmpty()
                } else {
                    false
                }

                // URLs are loaded even when the flag is off. For example, flag off with a stored
                // settings value gives allEntriesVisible false but a non-null settingsUrl.
                val state = ViewState(
                    allEntriesVisible = pfmIsSetUp,
                    settingsUrl = keyValueDbAdapter.loadStringValue("pfmSettings"),
                    analysisUrl = keyValueDbAdapter.loadStringValue("pfmAnalysis"),
                    forecastUrl = keyValueDbAdapter.loadStringValue("pfmForecast"),
                    budgetsUrl = keyValueDbAdapter.loadStringValue("pfmBudgets"),
                    keywordsUrl = keyValueDbAdapter.loadStringValue("pfmKeywords"),
                    contractCheckUrl = keyValueDbAdapter.loadStringValue("pfmContractCheck")
                )

                // Throws if a newer update cancelled this job, so a stale state is never posted.
                // postValue is used because this runs off the main thread.
                ensureActive()
                _viewState.postValue(state)
            }
    }

    fun onReturnFromPfmSettingsWebView() {
        viewModelScope.launch(dispatcher) {
            _progress.withProgress {
                val result = refreshContractsAfterPfmWebViewUseCase.execute()
                // Failures go to the error handler, whose errorEvent is exposed above.
                result.onFailure { errorBottomSheetHandler.onError(it) }
            }
        }
    }

    fun onReturnFromPfmKeywordsWebView() {
        viewModelScope.launch(dispatcher) {
            // The result is discarded, with no progress flag and no error reporting.
            refreshTurnoverTagsUseCase.execute()
        }
    }

    data class ViewState(
        val allEntriesVisible: Boolean,
        val settingsUrl: String?,
        val analysisUrl: String?,
        val forecastUrl: String?,
        val budgetsUrl: String?,
        val keywordsUrl: String?,
        val contractCheckUrl: String?
    )

    /**
     * The getter builds a new flow on each access, and a flow does nothing until collected.
     * Repeated equal lists are dropped, so only real changes rebuild the state.
     */
    val contracts: Flow<ContractList?>
        get() {
            return contractListRepositoryLocal.observe().distinctUntilChanged()
                .onEach {
                    update()
                }
        }
}
