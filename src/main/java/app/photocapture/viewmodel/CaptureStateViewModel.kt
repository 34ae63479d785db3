/*
 * Holds the capture state as LiveData starting at IdleState, and state drops repeated equal
 * values, so observers see only transitions.
 */
package app.photocapture.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.ViewModel

class CaptureStateViewModel: ViewModel() {

    val mutableState = MutableLiveData<CaptureState>(CaptureState.IdleState)
    val state : LiveData<CaptureState> = mutableState.distinctUntilChanged()

    /**
     * IdleState and InactiveState are distinct objects, but both report active as false.
     */
    sealed class CaptureState (val active: Boolean) {
        object IdleState: CaptureState(active = false)
        object InactiveState: CaptureState(active = false)
        object ActiveState: CaptureState(active = true)
    }

}
