/*
 * Works out whether a pending DSRZ clearance should be shown, and opens a user-selection web view
 * to confirm it. updatePendingClearance starts a coroutine that checks, in order, the feature
 * flag, whether the user is an NBM user, and whether the repository has a URL. Only if all three
 * pass does it ask the check use case. Every path posts one Boolean to clearancePending.
 * showPendingConfirmation reads the repository's users and URL when it is called.
 */
package com.jaldavik.mobile.android.hybridbanking.dsrz.widget

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jaldavik.mobile.android.base.app.FeatureManager
import com.jaldavik.mobile.android.dsrz.DsrzClearanceRepository
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.account.usecase.IsNbmUserUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.ebics.CheckDsrzClearanceUseCase
import com.jaldavik.smob.android.webviews.WebViewEntryWithUserSelection

import kotlinx.coroutines.launch

class DsrzClearanceViewModel(
    private val dsrzClearanceRepository: DsrzClearanceRepository,
    private val webViewEntryWithUserSelection: WebViewEntryWithUserSelection,
    private val featureManager: FeatureManager,
    private val isNbmUserUseCase: IsNbmUserUseCase,
    private val checkDsrzClearanceUseCase: CheckDsrzClearanceUseCase,
) : ViewModel() {

    /**
     * Written with postValue, so the coroutine can set it from any thread. It holds no value until
     * the first check finishes.
     */
    private val _clearancePending = MutableLiveData<Boolean>()
    val clearancePending: LiveData<Boolean> = _clearancePending

    fun showPendingConfirmation(activity: FragmentActivity) {
        webViewEntryWithUserSelection.openUserSelection(
            getWebViewData(),
            R.string.nbf_dsrz_pending_confirmation_title,
            activity,
        )
    }

    /**
     * Each call starts a new coroutine. Overlapping calls may post their results in either order.
     */
    fun updatePendingClearance() {
        isFeatureAvailable()
    }

    private fun isFeatureAvailable() {
        viewModelScope.launch {
            if (!featureManager.isDsrzClearanceEnabled) {
                _clearancePending.postValue(false)
                return@launch
            }

            val isNbmUser = isNbmUserUseCase.execute()
            // Because of short-circuiting, hasUrl is never called for non-NBM users.
            if (!isNbmUser || !dsrzClearanceRepository.hasUrl()) {
                _clearancePending.postValue(false)
                return@launch
            }
            // This use case is reached only when all earlier checks pass, and its result is posted
            // as is.
            val value = checkDsrzClearanceUseCase.execute()
            _clearancePending.postValue(value)
        }
    }

    private fun getWebViewData(): WebViewEntryWithUserSelection.UserIndependentData =
        WebViewEntryWithUserSelection.UserIndependentData(
            dsrzClearanceRepository.getUsersWithUrl(),
            dsrzClearanceRepository.url,
        )
}
