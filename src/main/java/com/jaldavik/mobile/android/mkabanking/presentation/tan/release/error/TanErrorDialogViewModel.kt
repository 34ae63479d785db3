/*
 * Passes the reason for cancelling TAN input from the error dialog to whoever observes
 * cancelTanInput.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.tan.release.error

import androidx.lifecycle.ViewModel
import com.jaldavik.mobile.android.SingleLiveEvent

class TanErrorDialogViewModel : ViewModel() {

    val cancelTanInput = SingleLiveEvent<CancelTanReason>()

    fun sendCancelTanInputEvent(reason: CancelTanReason) {
        // postValue lets callers use any thread, and the value is set on the main thread later.
        cancelTanInput.postValue(reason)
    }

    enum class CancelTanReason {
        Default,
        PushTan2NotSupported,
    }

}
