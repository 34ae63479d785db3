package sf

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** The app-wide busy indicator (while a slow screen such as the map opens); the host observes it. */
object GlobalProgress {

    private val visibleData = MutableLiveData(false)

    val visible: LiveData<Boolean> = visibleData

    fun setVisible(visible: Boolean) {
        visibleData.postValue(visible)
    }
}
