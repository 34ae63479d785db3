/*
 * Loads the users information once on the IO dispatcher when the view model is created, then lets
 * the screen pick a user whose branding user is looked up in that same loaded data. On login it
 * runs the branding migration use case for the selected user, shows progress through the loading
 * LiveData and, on success, fires a one-shot navigation event. On failure it passes the error to
 * the error bottom sheet handler. Both the init block and user selection await the same deferred
 * load, so the data is fetched only once.
 */
package com.jaldavik.mobile.android.hybridbanking.brandingmigration

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jaldavik.mobile.android.SingleLiveEvent
import com.jaldavik.mobile.android.mka.presentation.extension.call
import com.jaldavik.mobile.android.mka.presentation.extension.immutable
import com.jaldavik.mobile.android.mkabanking.LegacyDependencies
import com.jaldavik.mobile.android.mkabanking.domain.UsersInformation
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetHandler
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetPresentation
import com.jaldavik.mobile.android.nbfutilities.extensions.withProgress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class ChooseUserViewModel(
    legacyDependencies: LegacyDependencies,
    private val doBrandingMigrationUseCase: DoBrandingMigrationUseCase,
    private val errorHandler: ErrorBottomSheetHandler,
) : ViewModel() {
    /**
     * Assigned asynchronously in init, so reading it before that load finishes throws.
     */
    lateinit var usersInformation: UsersInformation
    val errorEvent: LiveData<ErrorBottomSheetPresentation> = errorHandler.errorEvent

    private val _loadingLiveData = MutableLiveData<Boolean>()
    val loadingLiveData: LiveData<Boolean> = _loadingLiveData.immutable()

    private val _selectedUser = MutableLiveData<UsersInformation.UserInfo>()
    var selectedUser: LiveData<UsersInformation.UserInfo> = _selectedUser.immutable()
    private val _navigationEvent = SingleLiveEvent<Unit>()
    val navigationEvent: LiveData<Unit> = _navigationEvent.immutable()

    /**
     * Starts eagerly at construction and is tied to viewModelScope. The !! makes the deferred fail
     * with a NullPointerException when getUsersInformation returns null, so every await then
     * rethrows it.
     */
    private val usersInformationLoad = viewModelScope.async(Dispatchers.IO) {
        legacyDependencies.getUsersInformation()!!
    }

    init {
        viewModelScope.launch {
            usersInformation = usersInformationLoad.await()
        }
    }


    fun setSelectedUser(it: ChooseUserFragment.UserInfo) {
        viewModelScope.launch {
            // Awaiting the shared load means a selection made before the data arrives is still
            // resolved once it lands, not dropped.
            _selectedUser.postValue(usersInformationLoad.await().brandingUser(it.userId))
        }
    }

    fun login() {
        // Login does nothing until a selection has been posted, including while setSelectedUser is
        // still waiting for the load.
        val selectedUserValue = selectedUser.value ?: return

        viewModelScope.launch(Dispatchers.IO) {
            _loadingLiveData.withProgress {
                doBrandingMigrationUseCase.execute(selectedUserValue)
                    .onSuccess { navigationEvent.call() }
                    .onFailure {
                        // Loading is cleared before the error is shown.
                        _loadingLiveData.postValue(false)
                        errorHandler.onError(it)
                    }
            }
        }
    }

}
