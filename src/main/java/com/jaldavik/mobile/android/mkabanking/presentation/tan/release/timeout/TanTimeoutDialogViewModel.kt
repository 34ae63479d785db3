/*
 * Holds two events without payload, cancel and retry, which the timeout dialog fires for other
 * screens to observe. Each send method only triggers its event.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.tan.release.timeout

import androidx.lifecycle.ViewModel
import com.jaldavik.mobile.android.SingleLiveEvent
import com.jaldavik.mobile.android.mka.presentation.extension.call

class TanTimeoutDialogViewModel : ViewModel() {

  val cancelTanInput: SingleLiveEvent<Unit> = SingleLiveEvent()

  val retryTanInput: SingleLiveEvent<Unit> = SingleLiveEvent()

  fun sendCancelTanInputEvent() {
    cancelTanInput.call()
  }

  fun sendRetryTanInputEvent() {
    retryTanInput.call()
  }
}
