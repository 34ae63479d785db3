/*
 * Decides which primary and secondary buttons a limit-adjustment status screen shows, and opens
 * the web pages behind them. At construction it loads the account and picks a limit-adjustment URL
 * by bank code. A coroutine on the IO dispatcher then posts the button states. If the account's
 * bank code equals the one from the branding service, it offers cancel plus limit adjustment when
 * the checks pass; otherwise it offers cancel plus a service center button when a URL exists. The
 * two open methods reuse the same account and URL and do nothing when either is missing.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.status.limitadjustment

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jaldavik.mobile.android.DataManagerProvider
import com.jaldavik.mobile.android.SingleLiveEvent
import com.jaldavik.mobile.android.WebViewOpenHelper
import com.jaldavik.mobile.android.base.app.FeatureManager
import com.jaldavik.mobile.android.base.interfaces.IBrandingService
import com.jaldavik.mobile.android.base.interfaces.SfpContentInterface
import com.jaldavik.mobile.android.mka.coredomain.usecase.account.GetAccountsLocalUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.limitadjustment.CheckLimitAdjustmentUseCase
import com.jaldavik.mobile.android.mka.presentation.extension.immutable
import com.jaldavik.mobile.android.nbfutilities.extensions.withProgress
import com.jaldavik.mobile.android.servicecenter.ServiceCenterOpenHelper
import com.jaldavik.mobile.android.servicecenter.ServiceCenterRepository
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.mkabridge.extensions.matchingAccountId
import com.jaldavik.smob.android.webviews.WebViewEntryWithUserSelection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NbfLimitAdjustmentStatusViewModel(
    hbciAccountId: Long,
    private val checkLimitAdjustmentUseCase: CheckLimitAdjustmentUseCase,
    private val serviceCenterRepository: ServiceCenterRepository,
    private val serviceCenterOpenHelper: ServiceCenterOpenHelper,
    private val webViewOpenHelper: WebViewOpenHelper,
    getAccountsLocalUseCase: GetAccountsLocalUseCase,
    brandingService: IBrandingService,
    featureManager: FeatureManager,
    sfpContent: SfpContentInterface,
    dataManagerProvider: DataManagerProvider
) : ViewModel() {

    /**
     * Starts as GONE, so no button shows until the init coroutine posts a state.
     */
    private val _primaryButtonState = MutableLiveData(ButtonState.GONE)
    val primaryButtonState: LiveData<ButtonState> = _primaryButtonState.immutable()

    private val _secondaryButtonState = MutableLiveData(ButtonState.GONE)
    val secondaryButtonState: LiveData<ButtonState> = _secondaryButtonState.immutable()

    /**
     * Passed to withProgress around the remote limit check in init.
     */
    private val _showProgress = SingleLiveEvent<Boolean>()
    val showProgress: LiveData<Boolean> = _showProgress.immutable()

    private val dataManager: DataManager by dataManagerProvider

    /**
     * Resolved once at construction and may be null; a null account makes both open methods return
     * without doing anything.
     */
    private val hbciAccount = dataManager.getKonto(hbciAccountId)

    /**
     * Null when no entry's bank code matches. That hides the limit adjustment button and turns
     * openLimitAdjustmentWebView into a no-op.
     */
    private val limitAdjustmentUrl = sfpContent.accountUrls.firstOrNull {
        // Find correct url based on the bank code of the account
        it.bankCode == hbciAccount?.bankCodeNumber
    }?.limitAdjustment

    init {
        // The work runs off the main thread, which is why every state change below uses postValue
        // rather than setting the value.
        viewModelScope.launch(Dispatchers.IO) {
            when (hbciAccount?.bankCodeNumber) {
                // For accounts of this bank, cancel is the secondary button and limit adjustment
                // can only ever appear as the primary one.
                brandingService.getBranding().blz -> {
                    _secondaryButtonState.postValue(ButtonState.CANCEL)
                    if (!featureManager.isLimitAdjustmentEnabled || limitAdjustmentUrl == null) {
                        _primaryButtonState.postValue(ButtonState.GONE)
                    } else {
                        // Links the account to a locally stored account with the same
                        // matchingAccountId, because the limit check needs that account's id
                        // rather than the one passed in.
                        val mkaAccount = getAccountsLocalUseCase.execute().firstOrNull { mkaAccount ->
                            mkaAccount.matchingAccountId == hbciAccount?.matchingAccountId
                        }

                        if (mkaAccount == null) {
                            _primaryButtonState.postValue(ButtonState.GONE)
                        } else {
                            // The suspend call blocks this branch until the result arrives. For
                            // example, a failed request yields false, so the primary button stays
                            // GONE.
                            val isLimitAdjustable = _showProgress.withProgress {
                                checkMkaLimitAdjustment(mkaAccount.accountId)
                            }
                            if (isLimitAdjustable) {
                                _primaryButtonState.postValue(ButtonState.LIMIT_ADJUSTMENT)
                            } else {
                                _primaryButtonState.postValue(ButtonState.GONE)
                            }
                        }
                    }
                }
                else -> {
                    // For other banks the roles swap: cancel becomes the primary button and the
                    // service center may fill the secondary slot.
                    _primaryButtonState.postValue(ButtonState.CANCEL)

                    val serviceCenterUrl = hbciAccount?.let {
                        serviceCenterRepository.getServiceCenterUrlForAccount(
                            it
                        )
                    }
                    // A null and an empty URL are treated alike. An account with URL "" has length
                    // 0, so the secondary button is GONE.
                    if ((serviceCenterUrl?.length ?: 0) > 0) {
                        _secondaryButtonState.postValue(ButtonState.SERVICE_CENTER)
                    } else {
                        _secondaryButtonState.postValue(ButtonState.GONE)
                    }
                }
            }
        }
    }

    fun openLimitAdjustmentWebView(
        activity: FragmentActivity,
        activityResultLauncher: ActivityResultLauncher<Intent>
    ) {
        // Silent return: the click is ignored if there is no account, no user or no URL.
        val client = hbciAccount?.benutzer ?: return
        val url = limitAdjustmentUrl ?: return

        webViewOpenHelper.showWithSilentLogin(
            activity,
            url,
            client,
            activityResultLauncher = activityResultLauncher
        )
    }

    fun openServiceCenter(
        activity: FragmentActivity,
        activityResultLauncher: ActivityResultLauncher<Intent>
    ) {
        val client = hbciAccount?.benutzer ?: return

        // Only this account's user is offered. A method reference is passed so the URL is looked
        // up per user later, not now.
        val data = WebViewEntryWithUserSelection.ServiceCenterData(
            listOf(client),
            serviceCenterRepository.brandingServiceCenterTitle,
            serviceCenterRepository::getServiceCenterUrlForUser
        )

        serviceCenterOpenHelper.openServiceCenterUrl(
            activity,
            data,
            activityResultLauncher
        )
    }

    /**
     * Any failure is mapped to false, so errors hide the button instead of reaching the caller. On
     * success, data.available decides.
     */
    private suspend fun checkMkaLimitAdjustment(mkaAccountId: String): Boolean {
        return checkLimitAdjustmentUseCase.execute(mkaAccountId).fold(
            onSuccess = { limitAdjustment -> limitAdjustment.data.available },
            onFailure = { false }
        )
    }

    /**
     * Defines if and what type of button should be displayed
     */
    enum class ButtonState {
        GONE,
        CANCEL,
        LIMIT_ADJUSTMENT,
        SERVICE_CENTER
    }
}
