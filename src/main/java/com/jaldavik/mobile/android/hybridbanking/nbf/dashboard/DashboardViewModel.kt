/*
 * Drives a banking dashboard: it refreshes accounts and turnovers on a background dispatcher,
 * exposes progress flags and one-shot events as LiveData, and routes failures to a shared error
 * bottom-sheet handler. A call to refresh launches at most one running job. If a contract group is
 * stored locally, refreshInternal runs the refresh use case, shows the collected errors, then
 * checks which accounts still need an HBCI refresh to pick the finished event and the AGB
 * disruptor. onReturnFromPfmWebView runs a separate contract refresh with its own progress flag.
 * Web view entry data comes straight from the services repository.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.dashboard

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jaldavik.mobile.android.ServicesDataRepository
import com.jaldavik.mobile.android.SingleLiveEvent
import com.jaldavik.mobile.android.base.interfaces.HbciStatus
import com.jaldavik.mobile.android.hybridbanking.account.usecase.GetAccountsToRefreshViaHbciUseCase
import com.jaldavik.mobile.android.mka.coredomain.model.error.MkaError
import com.jaldavik.mobile.android.mka.coredomain.repository.ContractListRepositoryLocal
import com.jaldavik.mobile.android.mka.presentation.extension.immutable
import com.jaldavik.mobile.android.mkabanking.R
import com.jaldavik.mobile.android.mkabanking.domain.pfm.RefreshContractsAfterPfmWebViewUseCase
import com.jaldavik.mobile.android.mkabanking.presentation.common.MkaErrorConverter
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetHandler
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetPresentation
import com.jaldavik.mobile.android.nbf.NbfDependencies
import com.jaldavik.mobile.android.nbfutilities.extensions.call
import com.jaldavik.mobile.android.nbfutilities.extensions.withProgress
import com.jaldavik.smob.android.webviews.WebViewEntryWithUserSelection
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class DashboardViewModel(
    private val refreshContractsAfterPfmWebViewUseCase: RefreshContractsAfterPfmWebViewUseCase,
    private val refreshAccountsAndTurnoversUseCase: RefreshAccountsAndTurnoversUseCase,
    private val contractListRepositoryLocal: ContractListRepositoryLocal,
    private val errorHandler: ErrorBottomSheetHandler,
    private val errorConverter: MkaErrorConverter,
    private val getAccountsToRefreshViaHbciUseCase: GetAccountsToRefreshViaHbciUseCase,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val servicesDataRepository: ServicesDataRepository
) : ViewModel() {

    /**
     * Holds the last launched refresh so refresh can tell whether one is still active.
     */
    private var refreshJob: Job? = null

    /**
     * Exposes the handler's own event stream, so errors passed to errorHandler.onError or
     * postPresentation reach observers of this property.
     */
    val errorEvent = errorHandler.errorEvent

    private val _progress = MutableLiveData(false)
    val progress = _progress.immutable()

    private val _progressPfm = MutableLiveData(false)
    val progressPfm = _progressPfm.immutable()

    /**
     * Carries true when no contract group is stored, otherwise whether any account still needs an
     * HBCI refresh.
     */
    private val _mkaRefreshFinishedEvent = SingleLiveEvent<Boolean>()
    val mkaRefreshFinishedEvent = _mkaRefreshFinishedEvent.immutable()

    private val _allAccountsHaveBeenRefreshedEvent = SingleLiveEvent<Unit>()
    val allAccountsHaveBeenRefreshedEvent = _allAccountsHaveBeenRefreshedEvent.immutable()

    private val _showAgbDisruptor = SingleLiveEvent<Unit>()
    val showAgbDisruptor = _showAgbDisruptor.immutable()

    fun getSustainabilityData(): WebViewEntryWithUserSelection.UserIndependentData =
        servicesDataRepository.getSustainabilityData()

    fun getUserManagementData(): WebViewEntryWithUserSelection.UserIndependentData =
        servicesDataRepository.getUserManagementData()

    fun getCreditRatingData(): WebViewEntryWithUserSelection.UserIndependentData =
        servicesDataRepository.getCreditRatingData()

    fun getCustomerOnBoardingData(): WebViewEntryWithUserSelection.UserIndependentData =
        servicesDataRepository.getCustomerOnBoardingData()

    fun getCardControlData(): WebViewEntryWithUserSelection.UserSpecificData =
        servicesDataRepository.getCardControlData()

    fun getServiceCenterData(): WebViewEntryWithUserSelection.ServiceCenterData =
        servicesDataRepository.getServiceCenterData()

    /**
     * Widget name to view id, kept for the lifetime of this ViewModel.
     */
    private val viewIdForWidget = mutableMapOf<String, Int>()

    /**
     * Returns the cached id for a name or generates and stores a new one, so asking twice for
     * "accounts" yields the same id both times.
     */
    fun generateViewId(widgetName: String) = viewIdForWidget[widgetName]
        ?: ViewCompat.generateViewId().also {
            viewIdForWidget[widgetName] = it
        }

    fun triggerRefreshEvent() {
        _allAccountsHaveBeenRefreshedEvent.postValue(Unit)
    }

    fun refresh(activity: AppCompatActivity) {
        // Only an active job blocks a new refresh; a completed or cancelled job is replaced.
        refreshJob?.let {
            if (it.isActive) return
        }

        // Runs on the injected dispatcher, IO by default, which is why every LiveData update in
        // this path uses postValue.
        refreshJob = viewModelScope.launch(dispatcher) {
            val contractDevicesGroup = contractListRepositoryLocal.get()

            if (contractDevicesGroup == null) {
                _mkaRefreshFinishedEvent.postValue(true)
            } else {
                refreshInternal(activity)
            }

            // Runs after either branch, including when refreshInternal returns early on failure or
            // a non-account result.
            NbfDependencies.nbfNavigationBadgeMarker.clearHidePostboxBadge()
        }
    }

    private suspend fun refreshInternal(activity: AppCompatActivity) {
        _progress.postValue(true)
        // On failure the spinner is cleared before the error is handed over, and no finished event
        // is posted.
        val result = refreshAccountsAndTurnoversUseCase.execute(activity).getOrElse {
            _progress.postValue(false)
            errorHandler.onError(it)
            return
        }

        _progress.postValue(false)
        // Errors gathered during a partly successful refresh are shown whatever the result type
        // is.
        showErrorsIn(
            errors = result.errors,
            errorHandler = errorHandler
        )

        // Only an Accounts result carries the HBCI outcome that the checks below need.
        if (result !is RefreshAccountsAndTurnoversUseCase.Result.Accounts) {
            return
        }

        // A failed lookup counts as an empty list, so requiresRefresh becomes false.
        val accountsToRefreshViaHbci = getAccountsToRefreshViaHbciUseCase.execute()
            .getOrNull().orEmpty()

        val requiresRefresh = accountsToRefreshViaHbci.isNotEmpty()

        _mkaRefreshFinishedEvent.postValue(requiresRefresh)

        // The disruptor appears only when no HBCI refresh is pending and the status string equals
        // the enum constant's name.
        if (!requiresRefresh && result.hbciResult?.hbciStatus == HbciStatus.AGB_DISRUPTOR.name) {
            _showAgbDisruptor.call()
        }
    }

    private fun showErrorsIn(
        errors: List<MkaError>,
        errorHandler: ErrorBottomSheetHandler
    ) {
        // Cancellations, NoError and SoftLockPin are dropped; the rest are joined with a blank
        // line, so two errors A and B give "A\n\nB". If every error is filtered out, the string is
        // empty and no sheet is posted.
        val errorMessage = errors.filterNot {
            it is MkaError.TanCancellation ||
                    it is MkaError.PinCancellation ||
                    it is MkaError.SecurityMethodSelectionCancellation ||
                    it is MkaError.NoError ||
                    it is MkaError.SoftLockPin
        }.joinToString(separator = "\n\n") { errorConverter.toMessage(it) }

        if (errorMessage.isNotEmpty()) {
            errorHandler.postPresentation(
                ErrorBottomSheetPresentation(
                    R.string.mkb_hbci_error_title,
                    errorMessage
                )
            )
        }
    }

    fun onReturnFromPfmWebView() {
        viewModelScope.launch(dispatcher) {
            _progressPfm.withProgress {
                // Only a failure is acted on; on success nothing beyond the progress flag changes.
                val error = refreshContractsAfterPfmWebViewUseCase.execute().exceptionOrNull()
                if (error != null) {
                    errorHandler.onError(error)
                }
            }
        }
    }

}
