/*
 * Holds the capture mode as LiveData, starting in DefaultMode, and observers of mode see only
 * changes because repeated equal values are filtered.
 */
package app.photocapture.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.ViewModel

import de.zalvenex.library.photoframework.PhotoProcessInfo
import de.zalvenex.library.photoframework.impl.R

class CaptureModeViewModel(info: PhotoProcessInfo): ViewModel() {

    val mutableMode = MutableLiveData<CaptureMode>(CaptureMode.DefaultMode)
    val mode: LiveData<CaptureMode> = mutableMode.distinctUntilChanged()

    /**
     * DefaultMode is inactive and shows a dashed-border drawable, while EnabledMode is active with
     * no icon.
     */
    sealed class CaptureMode(val active: Boolean, val icon: Int?) {
        object DefaultMode: CaptureMode(active = false, icon= R.drawable.zalvenex_photo_card_dashed_border)
        object EnabledMode: CaptureMode(active = true, icon = null)
    }

}
