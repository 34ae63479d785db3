/*
 * Sends a one-time password to verify a contact item and separately requests that password,
 * reporting outcomes through LiveData the screen observes. Both actions read the stored access
 * token and consumer id from the key-value store inside viewModelScope, then pass them with the
 * caller's contact item id to a use case returning a Result. Verification posts a success or
 * failure navigation action, and marks onboarding finished first on success. Requesting a password
 * only drives the progress flag, which is raised before the request and lowered on either outcome.
 */
package com.jaldavik.mobile.android.epipresentation.onboarding.verifymobilenumber

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter
import com.jaldavik.mobile.android.base.utils.SingleLiveEvent
import com.jaldavik.mobile.android.epi.domain.usecase.onboarding.RequestPasswordForVerifiyingContactItemUseCase
import com.jaldavik.mobile.android.epi.domain.usecase.onboarding.VerifyConsumerContactItemAndAddProxyUseCase
import com.jaldavik.mobile.android.nbfutilities.extensions.immutable

import kotlinx.coroutines.launch

internal class VerifyMobileNumberViewModel(

    private val verifyConsumerContactItemAndAddProxyUseCase: VerifyConsumerContactItemAndAddProxyUseCase,

    private val requestPasswordForVerifyingContactItemUseCase: RequestPasswordForVerifiyingContactItemUseCase,

    private val dbAdapter: DefaultKeyValueDbAdapter,
) : ViewModel() {

    /**
     * Navigation outcomes are emitted here and exposed to observers only through navigationEvent
     * below.
     */
    private val _navigationEvent = SingleLiveEvent<NavigationAction>()

    val navigationEvent: LiveData<NavigationAction> = _navigationEvent.immutable()

    /**
     * Starts false and is changed only by requestPasswordForVerifyingContactItem, not by
     * verification.
     */
    private val _progress = MutableLiveData(false)

    val progress: LiveData<Boolean> = _progress

    fun verifyMobileNumber(contactItemId: String, otp: String) {
        viewModelScope.launch {
            // Values are read inside the coroutine so each call uses whatever the store holds at
            // that moment.
            val accessToken = dbAdapter.loadStringValue("ACCESS_TOKEN", "")
            val consumerId = dbAdapter.loadStringValue("EPI_CONSUMER_ID", "")
            val paymentSourceId = dbAdapter.loadStringValue("EPI_PAYMENT_SOURCE_ID", "")

            verifyConsumerContactItemAndAddProxyUseCase.execute(
                accessToken = accessToken,
                consumerId = consumerId,
                contactItemId = contactItemId,
                paymentSourceId = paymentSourceId,
                otp = otp,
            )
                .onSuccess {
                    // The onboarding flag is saved before the success event is posted, so anything
                    // reacting to the event runs after the save call.
                    dbAdapter.saveBooleanValue("EPI_ONBOARDING_FINISHED", true)
                    _navigationEvent.postValue(NavigationAction.VerifyMobileNumberSuccess)
                }
                .onFailure {
                    // Any failure maps to the same navigation action; the error itself is not
                    // passed on.
                    _navigationEvent.postValue(NavigationAction.VerifyMobileNumberFailure)
                }
        }
    }

    fun requestPasswordForVerifyingContactItem(contactItemId: String) {
        // Raised before launching so the indicator shows while the request runs; both result
        // branches below reset it to false.
        _progress.postValue(true)
        viewModelScope.launch {
            val accessToken = dbAdapter.loadStringValue("ACCESS_TOKEN", "")
            val consumerId = dbAdapter.loadStringValue("EPI_CONSUMER_ID", "")

            requestPasswordForVerifyingContactItemUseCase.execute(
                accessToken = accessToken,
                consumerId = consumerId,
                contactItemId = contactItemId)
                .onSuccess {
                    _progress.postValue(false)
                }
                .onFailure {
                    _progress.postValue(false)
                }
        }
    }

    /**
     * Sealed so a when over the two outcomes can be exhaustive without an else branch.
     */
    internal sealed class NavigationAction {
        object VerifyMobileNumberSuccess : NavigationAction()
        object VerifyMobileNumberFailure : NavigationAction()
    }
}
