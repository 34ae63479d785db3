/*
 * Base for password step view models. Subclasses implement onNextStep and publish destinations
 * through navigationEvent.
 */
package com.jaldavik.smob.android.login

import androidx.lifecycle.LiveData
import androidx.navigation.NavDirections
import com.jaldavik.mobile.android.SingleLiveEvent
import com.jaldavik.smob.android.BaseViewModel

abstract class PasswordBaseViewModel : BaseViewModel() {
    val navigationEvent: LiveData<NavDirections> = SingleLiveEvent()

    abstract fun onNextStep()

}
