/*
 * Runs a two-step password change: first the current password or a biometric prompt is checked to
 * obtain a database-access char array, then a confirmed new password is applied with that array.
 * Both use cases run on the IO dispatcher, and their results reach the UI through resultEvent,
 * while biometric prompt errors go to biometricsErrorEvent. Each value set on newPassword is
 * re-validated into passwordValidated. The change step relies on dbAccess having been set by an
 * earlier successful check; until then it is still the empty array it starts as.
 */
package com.jaldavik.mobile.android.hybridbanking.preferences.security.changepassword

import android.content.SharedPreferences

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jaldavik.mobile.android.base.CryptoManagerException
import com.jaldavik.mobile.android.base.app.LoginManager
import com.jaldavik.mobile.android.base.biometric.BiometricAuthenticationUiCallbacks
import com.jaldavik.mobile.android.base.utils.SingleLiveEvent
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.preferences.security.changepassword.usecase.ChangePasswordUseCase
import com.jaldavik.mobile.android.hybridbanking.preferences.security.changepassword.usecase.IPasswordChangeFlowResult
import com.jaldavik.mobile.android.hybridbanking.preferences.security.changepassword.usecase.OldPasswordValidationResult
import com.jaldavik.mobile.android.hybridbanking.preferences.security.changepassword.usecase.PasswordChangeResult
import com.jaldavik.mobile.android.hybridbanking.preferences.security.changepassword.usecase.ValidateCurrentPasswordUseCase
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetPresentation
import com.jaldavik.smob.android.login.utils.PasswordValidationResult
import com.jaldavik.smob.android.login.utils.PasswordValidator

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.strings.O

class PreferencesChangePasswordViewModel(
    private val loginPreferences: SharedPreferences,
    private val loginManager: LoginManager,
    private val validateCurrentPasswordUseCase: ValidateCurrentPasswordUseCase,
    private val changePasswordUseCase: ChangePasswordUseCase,
) : ViewModel() {

    companion object {
        val ERROR_MESSAGE =
            ErrorBottomSheetPresentation(
                titleRes = R.string.dialog_title_error,
                messageRes = R.string.gex_new_password_error_message
            )
    }

    /**
     * Computed once, on first read, so later changes to the preference or the manager are not
     * picked up. If the stored flag is true, the manager is never queried.
     */
    val isBiometryRegistered: Boolean by lazy {
        loginPreferences.getBoolean(O.a(11429), false)
                || loginManager.isBiometricAuthenticationDbAccessAvailable()
    }

    val newPassword = MutableLiveData<CharArray>()

    /**
     * Holds the access value from the most recent successful check, whether it came from the
     * password or from the biometric callback.
     */
    private var dbAccess: CharArray = "".toCharArray()

    val resultEvent = SingleLiveEvent<IPasswordChangeFlowResult>()

    val biometricsErrorEvent: SingleLiveEvent<CharSequence> = SingleLiveEvent()

    val passwordValidated: MediatorLiveData<PasswordValidationResult> =
        MediatorLiveData<PasswordValidationResult>().also { passwordValidationResult ->
            passwordValidationResult.addSource(newPassword) {
                // Runs for each newPassword update, but only while passwordValidated has an active
                // observer.
                passwordValidationResult.value = PasswordValidator.validatePassword(it)
            }
        }

    fun validateCurrentPassword(oldPasswordText: CharArray) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = validateCurrentPasswordUseCase.execute(oldPasswordText)
            // A result with null dbAccess keeps the earlier value, so a failed retry does not
            // erase a previous success.
            result.dbAccess?.let {
                dbAccess = it
            }
            // postValue is needed because this runs on a background thread.
            resultEvent.postValue(result)
        }
    }

    fun confirmNewPasswordAndPerformChange(newPasswordConfirmed: CharArray) {
        // If newPassword was never set, the comparison is against null and fails. For example, a
        // confirmation of "abc" then yields an unsuccessful PasswordChangeResult and no change is
        // attempted.
        if (!newPasswordConfirmed.contentEquals(newPassword.value)) {
            resultEvent.postValue(PasswordChangeResult(success = false))
        } else {
            changePassword()
        }
    }

    private fun changePassword() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = changePasswordUseCase.execute(dbAccess, newPassword.value ?: "".toCharArray())
            resultEvent.postValue(result)
        }
    }

    inner class BiometricAuthenticationCallback :
        BiometricAuthenticationUiCallbacks.IBiometricAuthenticationUiCallback {

        /**
         * A successful prompt that returns null data is still reported as a failed validation,
         * with an IllegalStateException.
         */
        override fun onAuthenticationSuccessful(decryptedDbAccess: CharArray?) {
            decryptedDbAccess?.let {
                dbAccess = it
                resultEvent.postValue(
                    OldPasswordValidationResult(
                        success = true,
                        dbAccess = dbAccess
                    )
                )
            } ?: resultEvent.postValue(
                OldPasswordValidationResult(
                    success = false,
                    dbAccess = null,
                    error = IllegalStateException()
                )
            )
        }

        /**
         * The error code is dropped, and only the message is forwarded.
         */
        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            biometricsErrorEvent.postValue(errString)
        }

        /**
         * Crypto failures are reported as a failed current-password check through resultEvent, not
         * as a biometric prompt error.
         */
        override fun onAuthenticationException(e: CryptoManagerException) {
            resultEvent.postValue(
                OldPasswordValidationResult(
                    success = false,
                    dbAccess = null,
                    error = e
                )
            )
        }
    }

}
