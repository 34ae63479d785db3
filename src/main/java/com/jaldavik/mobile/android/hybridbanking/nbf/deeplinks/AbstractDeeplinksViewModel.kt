/*
 * Keeps a list of deeplinks in LiveData and reloads it whenever the shared refresh notifier emits.
 * Subclasses implement fetchData to load their items and publish them into _data. They use
 * createItem to turn quick-launch targets into Deeplink entries.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.deeplinks

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jaldavik.mobile.android.base.tracking.TrackingEvent
import com.jaldavik.mobile.android.mka.presentation.base.BaseViewModel
import com.jaldavik.mobile.android.nbf.quicklaunch.NbfQuickLaunchTarget
import com.jaldavik.mobile.android.widgets.repositories.deeplinks.Deeplink
import com.jaldavik.mobile.android.widgets.repositories.deeplinks.DeeplinksData
import com.jaldavik.mobile.android.widgets.repositories.deeplinks.DeeplinksRefreshNotifier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.plus
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

abstract class AbstractDeeplinksViewModel : BaseViewModel() {

    /**
     * fetchData is triggered on Dispatchers.IO, so subclasses updating this from that path must
     * use postValue, because setValue is only allowed on the main thread.
     */
    protected val _data = MutableLiveData<DeeplinksData>()
    val deeplinksData: LiveData<DeeplinksData> = _data

    init {
        // Collection is bound to viewModelScope, so it stops when the view model is cleared. Each
        // notifier emission calls fetchData on an IO thread.
        DeeplinksRefreshNotifier.getNotifierFlow().onEach {
            fetchData()
        }.launchIn(viewModelScope + Dispatchers.IO)
    }

    /**
     * Only the target's title, drawable and name are used. The third and fourth Deeplink arguments
     * are fixed at null and false.
     */
    protected fun createItem(target: NbfQuickLaunchTarget, trackingEvent: TrackingEvent? = null) = Deeplink(
        target.titleId,
        target.drawableRes,
        null,
        false,
        trackingEvent,
        target.name,
    )

    abstract fun fetchData()
}
