/*
 * Backs the security preferences screen by exposing which items are shown, based on feature flags
 * and device biometric support, along with the current screenshot and biometry states and the
 * actions that change them. Biometric registration is handed to LoginManager, and the
 * "isBiometryRegistered" flag in SharedPreferences is set to true only when
 * handleOnBiometryRegistrationSuccessful is called. Screenshot writes run through handleError,
 * which sends SFSQLiteException to errorHandler, whose errorEvent is passed on for the screen to
 * observe.
 */
package com.jaldavik.mobile.android.hybridbanking.preferences.security

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.jaldavik.mobile.android.base.app.FeatureManager
import com.jaldavik.mobile.android.base.app.LoginManager
import com.jaldavik.mobile.android.base.biometric.BiometricAuthenticationUiCallbacks
import com.jaldavik.mobile.android.base.biometric.BiometricAuthenticationUtils
import com.jaldavik.mobile.android.base.data.SFSQLiteException
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetHandler
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetPresentation
import com.jaldavik.smob.android.data.PreferenceManager

class PreferencesSecurityViewModel(
    private val preferences: SharedPreferences,
    private val loginManager: LoginManager,
    private val preferenceManager: PreferenceManager,
    private val errorHandler: ErrorBottomSheetHandler,
    featureManager: FeatureManager
) : ViewModel() {
    val errorEvent: LiveData<ErrorBottomSheetPresentation> = errorHandler.errorEvent

    val isAllowScreenshotsItemVisible = featureManager.isTakingScreenshotsInPreferencesConfigurable
    val isAutomaticLogoutEntryVisible = featureManager.isTimeoutAdjustable
    val isBiometricItemVisible = BiometricAuthenticationUtils.isBiometricAuthenticationSupported()

    /**
     * Read once when the view model is created, so later calls to setAreScreenshotsEnabled are not
     * reflected here.
     */
    val areScreenShotsEnabled : Boolean = preferenceManager.isScreenshotsAllowed()
    /**
     * Also read only once, so disableBiometry or a registration does not update this value.
     */
    val isBiometryEnabled : Boolean = loginManager.isBiometricAuthenticationDbAccessAvailable()
    /**
     * Unlike the two values above, this getter asks preferenceManager again on each access.
     */
    val isShowScreenshotsAllowedHint: Boolean
        get() = preferenceManager.isShowScreenshotsAllowedHint()

    /**
     * Registration does not touch the SharedPreferences flag, so the caller must call
     * handleOnBiometryRegistrationSuccessful when the callback reports success.
     */
    fun enableBiometry(title: String, description: String, uiCallback: BiometricAuthenticationUiCallbacks.IBiometricAuthenticationRegistrationUiCallback) {
        loginManager.registerBiometricAuthentication(title, description, uiCallback)
    }

    fun disableBiometry() {
        loginManager.deleteBiometricAuthenticationDbAccess()
        // clear the flag stored in SP after deactivation of biometry
        preferences.edit().putBoolean("isBiometryRegistered", false).apply()
    }

    fun handleOnBiometryRegistrationSuccessful() {
        //success -> set this entry in SP to true
        preferences.edit().putBoolean("isBiometryRegistered", true).apply()
    }

    fun setAreScreenshotsEnabled(isEnabled : Boolean) {
        handleError {
            preferenceManager.setScreenshotsAllowed(isEnabled)
        }
    }

    fun disableHintScreenshots() {
        handleError {
            preferenceManager.setShowScreenshotsAllowedHint(false)
        }
    }

    /**
     * Only SFSQLiteException is caught and shown; any other exception from the expression reaches
     * the caller.
     */
    private fun handleError(expression: () -> Unit) {
        try {
            expression.invoke()
        } catch (ex: SFSQLiteException) {
            errorHandler.onError(ex)
        }
    }
}
