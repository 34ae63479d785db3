/*
 * Loads the user information off the main thread and turns the number of branding users into a
 * step-count subtitle resource for the toolbar.
 */
package com.jaldavik.mobile.android.hybridbanking.brandingmigration

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.mka.presentation.extension.immutable
import com.jaldavik.mobile.android.mkabanking.LegacyDependencies
import com.jaldavik.mobile.android.mkabanking.domain.UsersInformation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UpdateAssistantViewModel(legacyDependencies: LegacyDependencies) : ViewModel() {

    lateinit var usersInformation: UsersInformation

    private val _toolbarSubtitle = MutableLiveData<Int>()
    val toolbarSubtitle: LiveData<Int> = _toolbarSubtitle.immutable()

    init {
        // Because this runs on Dispatchers.IO, values go out through postValue rather than
        // setValue.
        viewModelScope.launch(Dispatchers.IO) {
            // A null result ends the coroutine without posting a subtitle, and usersInformation
            // stays unassigned.
            usersInformation = legacyDependencies.getUsersInformation() ?: return@launch
            // Two or more branding users give step 1 of 4; one or none give step 1 of 2.
            if (usersInformation.brandingUsers.size > 1) {
                _toolbarSubtitle.postValue(R.string.nbf_branding_migration_subtitle_step_1_of_4)
            } else {
                _toolbarSubtitle.postValue(R.string.nbf_branding_migration_subtitle_step_1_of_2)
            }
        }
    }
}
