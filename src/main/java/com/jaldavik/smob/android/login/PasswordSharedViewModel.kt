/*
 * Keeps a password and its confirmation, and logs in through LoginManager only when the two match,
 * on a background dispatcher. Callers must assign password before calling confirmPasswordAndLogin.
 * They then observe progress, loginSuccess and errorEvent, which the error handler feeds. Work
 * runs off the main thread, so LiveData is updated with postValue.
 */
package com.jaldavik.smob.android.login

import android.content.SharedPreferences

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.jaldavik.mobile.android.base.app.LoginManager
import com.jaldavik.mobile.android.base.data.BooleanPreference
import com.jaldavik.mobile.android.base.data.PreferecenceKeyValueStorage
import com.jaldavik.mobile.android.mka.presentation.extension.immutable
import com.jaldavik.mobile.android.mka.presentation.providers.ResourceProvider
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetHandler
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetPresentation
import com.jaldavik.mobile.android.nbfutilities.extensions.withProgress
import com.jaldavik.smob.android.BaseViewModel
import com.jaldavik.smob.android.R

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PasswordSharedViewModel(
    preferences: SharedPreferences,
    val resourceProvider: ResourceProvider,
    val errorHandler: ErrorBottomSheetHandler,
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : BaseViewModel() {
    /**
     * If this is still unassigned when confirmPasswordAndLogin runs, reading it throws
     * UninitializedPropertyAccessException inside the coroutine.
     */
    lateinit var password: CharArray
    val confirmedPassword = MutableLiveData<CharArray>()

    // true once the confirmed password has at least 8 characters
    val confirmedPasswordHasMinLength = MediatorLiveData<Boolean>().apply {
        addSource(confirmedPassword) {
            // A null array counts as size 0, so the value is false; 7 characters gives false and 8
            // gives true.
            value = (it?.size ?: 0) >= 8
        }
    }
    val errorEvent: LiveData<ErrorBottomSheetPresentation> = errorHandler.errorEvent
    val loginSuccess = MutableLiveData<Boolean>()
    /**
     * Reads and writes go straight to the given SharedPreferences under this key, and the value is
     * false when the key is absent.
     */
    var isBiometryRegistered: Boolean by BooleanPreference(preferences, false, "isBiometryRegistered")
    private val _progress = MutableLiveData<Boolean>()
    val progress: LiveData<Boolean> = _progress.immutable()

    fun isExistingCustomer(): Boolean {
        // The stored value must be a non-null Boolean, otherwise the cast throws.
        return PreferecenceKeyValueStorage.getInstance()
            .get(PreferecenceKeyValueStorage.Keys.IS_EXISTING_CUSTOMER) as Boolean
    }

    fun confirmPasswordAndLogin() {
        // The dispatcher defaults to Dispatchers.IO, and tests can inject another one.
        viewModelScope.launch(dispatcher) {
            _progress.withProgress {
                // contentEquals returns false when confirmedPassword is null, so an unset
                // confirmation takes the mismatch branch.
                if (password.contentEquals(confirmedPassword.value)) {
                    val result = try {
                        LoginManager.getInstance()
                            .login(
                                password, true,
                                { _progress.postValue(true) }
                            )
                    } catch (throwable: Throwable) {
                        // Any failure from login is reported as the same database-corrupt message,
                        // and the login result becomes false.
                        errorHandler.onError(
                            Throwable(resourceProvider.getString(R.string.hinweis_database_corrupt))
                        )
                        false
                    }

                    // Progress is cleared before the result is posted, so observers see loading
                    // end first.
                    _progress.postValue(false)
                    loginSuccess.postValue(result)
                } else {
                    // On a mismatch, login is never attempted.
                    loginSuccess.postValue(false)
                }
            }
        }
    }
}
