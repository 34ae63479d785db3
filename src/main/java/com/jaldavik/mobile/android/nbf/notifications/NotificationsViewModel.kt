package com.jaldavik.mobile.android.nbf.notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jaldavik.mobile.android.base.app.FeatureManager
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter
import com.jaldavik.smob.android.data.DataManager

/**
 * The profile's notification entries (postbox, notepad, account alarm) and whether the PFM entry
 * shows. The state is read again on every start of the screen, so changes made in the screens it
 * opens (a postbox address fetched, an alarm registered) show on return.
 */
class NotificationsViewModel(
    private val dataManager: DataManager,
    private val featureManager: FeatureManager,
    private val postboxAvailabilityRepository: PostboxAvailabilityRepository,
    private val defaultKeyValueDbAdapter: DefaultKeyValueDbAdapter,
) : ViewModel() {

    data class ViewState(
        val postboxAvailable: Boolean,
        val notepadAvailable: Boolean,
        val accountAlarmAvailable: Boolean,
        val pfmAvailable: Boolean,
    )

    /** The notepad entry shows for every user with a notepad URL, not only for those with messages. */
    val showNotepadOnlyWithMessages: Boolean = false

    private val _viewState = MutableLiveData<ViewState>()
    val viewState: LiveData<ViewState> = _viewState

    fun onStart() {
        readState()
    }

    /** Nothing is held between start and stop: the state is read once per start. */
    fun onStop() {
    }

    private fun readState() {
        _viewState.value = ViewState(
            postboxAvailable = postboxAvailabilityRepository.isPostboxAvailable(),
            notepadAvailable = featureManager.isNotePadAvailable(showNotepadOnlyWithMessages),
            accountAlarmAvailable = featureManager.isAccountAlarmEnabled && dataManager.checkBankSupportAlarm(),
            pfmAvailable = !defaultKeyValueDbAdapter.loadStringValue("pfmSettings").isNullOrEmpty(),
        )
    }
}
