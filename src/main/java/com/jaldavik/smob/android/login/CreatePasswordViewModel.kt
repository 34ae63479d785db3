/*
 * Keeps a copy of the password being created and publishes its validation result from
 * PasswordValidator. It also publishes requests for the information sheet and the navigation
 * event, each through postValue.
 */
package com.jaldavik.smob.android.login

import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavDirections
import com.jaldavik.mobile.android.SingleLiveEvent
import com.jaldavik.smob.android.login.utils.PasswordValidationResult
import com.jaldavik.smob.android.login.utils.PasswordValidator

open class CreatePasswordViewModel : PasswordBaseViewModel() {
    /**
     * Reading this before the first onPasswordChanged call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var password: CharArray
    val showPasswordInformation: MutableLiveData<Unit> = SingleLiveEvent()
    val passwordValidated: MutableLiveData<PasswordValidationResult> = MutableLiveData()

    enum class PasswordParameter {
        CONTAINS_NUMBER,
        CONTAINS_SPECIAL,
        CONTAINS_LETTER,
        MIN_PASSWORD_LENGTH,
    }

    override fun onNextStep() {
        postValue(
            navigationEvent as MutableLiveData<NavDirections>,
            CreatePasswordFragmentDirections.actionCreatePasswordFragmentToConfirmPasswordFragment(),
        )
    }

    fun onPasswordChanged(newPassword: CharArray) {
        // The stored value is a copy, so later changes to the caller's array do not alter it.
        // Validation itself runs on the caller's array.
        password = newPassword.copyOf()
        postValue(passwordValidated, PasswordValidator.validatePassword(newPassword))
    }

    fun showMoreInfo() {
        // The fragment observes this and opens the password information sheet.
        postValue(showPasswordInformation, Unit)
    }
}
