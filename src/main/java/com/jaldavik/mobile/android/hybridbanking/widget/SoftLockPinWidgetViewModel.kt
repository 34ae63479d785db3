/*
 * Exposes the repository's soft-locked users as read-only LiveData for the widget. Collection
 * starts in init on the IO dispatcher inside viewModelScope, so it runs until the view model is
 * cleared. Each emitted list is copied and posted to the main thread.
 */
package com.jaldavik.mobile.android.hybridbanking.widget

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jaldavik.mobile.android.mka.coredomain.login.SoftLockedUser
import com.jaldavik.mobile.android.mka.coredomain.repository.SoftLockedUserRepository
import com.jaldavik.mobile.android.mka.presentation.extension.immutable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class SoftLockPinWidgetViewModel(
        private val softLockedUserRepository: SoftLockedUserRepository,
        ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    /**
     * Starts with an empty list, so observers see zero users and a hidden list before the first
     * emission.
     */
    private val _onData = MutableLiveData<List<SoftLockedUser>>(emptyList())

    val onData: LiveData<List<SoftLockedUser>> = _onData.immutable()

    init {
        viewModelScope.launch(ioDispatcher) {
            softLockedUserRepository.observe()
                    .collect { userList -> _onData.postValue(userList.toList()) }
        }
    }
}
