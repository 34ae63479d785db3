/*
 * Holds the instant payment status as LiveData, starting at Disabled before any request.
 * retrieveInstantPaymentStatus asks the service on the injected dispatcher and posts its answer,
 * while enableInstantPaymentStatusButton posts WaitingForExecution directly; observers see
 * whichever value was posted last.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.status

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.status.InstantPaymentStatusService.InstantPaymentStatus
import com.jaldavik.smob.android.model.Konto
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class NbfStatusViewModel(
    private val instantPaymentStatusService: InstantPaymentStatusService,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Main
) : ViewModel() {
        private val _instantPaymentStatus = MutableLiveData<InstantPaymentStatus>(InstantPaymentStatus.Disabled)
        val instantPaymentStatus: LiveData<InstantPaymentStatus> = _instantPaymentStatus

        /**
         * Returns the launched Job so a caller can cancel or await it; viewModelScope also cancels
         * it when the ViewModel is cleared.
         */
        fun retrieveInstantPaymentStatus(
            fragment: Fragment,
            account: Konto,
            instantPaymentId: String
        ): Job = viewModelScope.launch(dispatcher) {
            _instantPaymentStatus.postValue(
              instantPaymentStatusService.retrieveInstantPaymentStatus(
                  fragment,
                  account,
                  instantPaymentId
              )
          )
        }

        fun enableInstantPaymentStatusButton() {
            // A retrieval still running is not cancelled here, so its result can later replace
            // this state.
            _instantPaymentStatus.postValue(InstantPaymentStatus.WaitingForExecution)
        }
    }
