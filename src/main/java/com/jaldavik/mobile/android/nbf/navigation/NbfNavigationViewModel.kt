package com.jaldavik.mobile.android.nbf.navigation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter
import com.jaldavik.mobile.android.base.PermissionHelper
import com.jaldavik.mobile.android.core.types.SFOffsetClock
import com.jaldavik.mobile.android.mka.coredomain.repository.ContractListRepositoryLocal
import com.jaldavik.mobile.android.mka.presentation.lifecycle.LiveEvent
import com.jaldavik.mobile.android.mkabanking.domain.temporaryquicklaunch.UpdateTemporaryQuicklaunchItemsForBrandingUserUseCase
import com.jaldavik.mobile.android.nbf.MkaRedundantBenutzerTransactionFilter
import com.jaldavik.smob.android.BenutzerTransactionFilter
import com.jaldavik.smob.decoupled.DecoupledState
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDate

/**
 * The navigation activity's view model, shared by its fragments: one-off events between the
 * activity and the dashboard, account details and turnover screens, and the reminder state of the
 * pull-to-refresh hint for accounts left out of the refresh.
 */
class NbfNavigationViewModel(
    private val updateTemporaryQuicklaunchItemsForUserUseCase: UpdateTemporaryQuicklaunchItemsForBrandingUserUseCase,
    private val contractListRepositoryLocal: ContractListRepositoryLocal,
    private val defaultDbAdapter: DefaultKeyValueDbAdapter,
    private val offsetClock: SFOffsetClock,
) : ViewModel() {

    val dashboardStopSwipeRefreshEvent = LiveEvent<Unit>()
    val dashboardRefreshedFinishedEvent = LiveEvent<Unit>()
    val startRefreshAccountsEvent = LiveEvent<Unit>()
    val turnoverListRefreshEvent = LiveEvent<Unit>()
    val closeAccountDetailsEvent = LiveEvent<Unit>()
    val accountNameChangedEvent = LiveEvent<String>()
    val ownerChangedEvent = LiveEvent<String>()
    val deletePhotoEvent = LiveEvent<Unit>()
    val imageCaptureResultEvent = LiveEvent<Int>()
    val requestImageCapturePermissionEvent = LiveEvent<Unit>()
    val permissionActionEvent = LiveEvent<Pair<Int, PermissionHelper.PermissionCallback.Action>>()

    private val _pushTanDecoupledStatus = MutableLiveData<DecoupledState>()
    val pushTanDecoupledStatus: LiveData<DecoupledState> = _pushTanDecoupledStatus

    /** Set after each account refresh: some account is not part of the pull-to-refresh. */
    var hasAccountExcludedFromP2R: Boolean = false

    /** The temporary quick launch items follow the stored contract list's branding user. */
    fun onCreate() {
        viewModelScope.launch {
            updateTemporaryQuicklaunchItemsForUserUseCase.execute()
        }
    }

    /** Leaves out the HBCI balance and turnover jobs that the MKA contract already covers. */
    fun getRefreshTransactionsFilter(): BenutzerTransactionFilter =
        MkaRedundantBenutzerTransactionFilter(contractListRepositoryLocal)

    /**
     * Alerts when an account is left out of the pull-to-refresh, the user has not turned the
     * reminder off, and the last alert is at least [P2R_ALERT_INTERVAL_DAYS] days back (or none).
     */
    fun shouldAlertAfterP2R(): Boolean {
        if (!hasAccountExcludedFromP2R || defaultDbAdapter.loadBooleanValueIgnoreException(P2R_REMINDER, false)) {
            return false
        }
        val lastAlert = runCatching { defaultDbAdapter.loadStringValue(P2R_LAST_ALERT_DATE, null) }.getOrNull()
            ?.let { runCatching { LocalDate.parse(it) }.getOrNull() }
            ?: return true
        return !offsetClock.today.isBefore(lastAlert.plusDays(P2R_ALERT_INTERVAL_DAYS))
    }

    fun saveStringValue(key: String, value: String) {
        defaultDbAdapter.saveStringValue(key, value)
    }

    fun saveBooleanValue(key: String, value: Boolean) {
        defaultDbAdapter.saveBooleanValue(key, value)
    }

    fun callDashboardStopSwipeRefreshEvent() = dashboardStopSwipeRefreshEvent.postValue(Unit)

    fun callDashboardRefreshFinishedEvent() = dashboardRefreshedFinishedEvent.postValue(Unit)

    fun callStartRefreshAccountsEvent() = startRefreshAccountsEvent.postValue(Unit)

    fun callTurnoverListRefreshEvent() = turnoverListRefreshEvent.postValue(Unit)

    fun callCloseAccountDetailsEvent() = closeAccountDetailsEvent.postValue(Unit)

    fun callAccountNameChangedEvent(accountName: String) = accountNameChangedEvent.postValue(accountName)

    fun callOwnerChangedEvent(owner: String) = ownerChangedEvent.postValue(owner)

    fun callDeletePhotoEvent() = deletePhotoEvent.postValue(Unit)

    fun callImageCaptureResultEvent(resultCode: Int) = imageCaptureResultEvent.postValue(resultCode)

    fun callRequestImageCapturePermissionEvent() = requestImageCapturePermissionEvent.postValue(Unit)

    fun callPermissionActionEvent(requestCode: Int, action: PermissionHelper.PermissionCallback.Action) =
        permissionActionEvent.postValue(requestCode to action)

    fun postPushTanDecouledStatus(state: DecoupledState) = _pushTanDecoupledStatus.postValue(state)

    private companion object {
        const val P2R_REMINDER = "P2R_REMINDER"
        const val P2R_LAST_ALERT_DATE = "P2R_LAST_ALERT_DATE"
        const val P2R_ALERT_INTERVAL_DAYS = 30L
    }
}
