/*
 * Registers a device for a selected pending registration id and reports the outcome through
 * LiveData: a progress flag, a one-shot success event carrying a login name, and error
 * presentations from the shared error handler. registerDevice chooses its path by comparing the id
 * with the branding login. A matching id runs login-if-necessary and then the registration use
 * case, while any other id goes to the Hbci registration use case. Subclasses fill
 * pendingRegistrations, which is read only to find the login name for the success event.
 */
package com.jaldavik.mobile.android.hybridbanking.deviceregistration

import android.app.Activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jaldavik.mobile.android.base.utils.SingleLiveEvent
import com.jaldavik.mobile.android.hybridbanking.setup.shared.GetBrandingLoginUseCase
import com.jaldavik.mobile.android.mka.coredomain.model.deviceregistration.PendingDeviceRegistration
import com.jaldavik.mobile.android.mka.coredomain.model.error.MkaError
import com.jaldavik.mobile.android.mka.coredomain.usecase.keepalive.LoginIfNecessaryUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.deviceregistration.RegisterDeviceUseCase
import com.jaldavik.mobile.android.mka.presentation.extension.immutable
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetHandler
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetPresentation
import com.jaldavik.mobile.android.nbfutilities.extensions.withProgress

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class RegisterDeviceBaseViewModel(
    protected val getBrandingLoginUseCase: GetBrandingLoginUseCase,
    private val loginIfNecessaryUseCase: LoginIfNecessaryUseCase,
    protected val registerDeviceUseCase: RegisterDeviceUseCase,
    protected val registerHbciDeviceUseCase: RegisterHbciDeviceUseCase,
    protected val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    protected val errorHandler: ErrorBottomSheetHandler,
) : ViewModel() {

    protected val _successEvent: SingleLiveEvent<String> = SingleLiveEvent()
    val successEvent: LiveData<String> = _successEvent

    /**
     * This is the handler's own stream, so errors passed to errorHandler.onError reach observers
     * of this property.
     */
    val errorEvent: LiveData<ErrorBottomSheetPresentation> = errorHandler.errorEvent

    protected val _progress = MutableLiveData<Boolean>(false)
    val progress = _progress.immutable()

    /**
     * Subclasses must fill this before a success so that successEvent can carry a login name; if
     * the id is not listed, null is posted.
     */
    protected var pendingRegistrations: List<PendingDeviceRegistrationPresentation> = emptyList()

    fun registerDevice(deviceRegistrationId: PendingDeviceRegistration.Id, activity: Activity) {
        // Work runs on dispatcher, which is IO by default, so the success event is set with
        // postValue.
        viewModelScope.launch(dispatcher) {
            _progress.withProgress {
                val registrationResponse = if (!deviceRegistrationId.isMkaRegistration()) {
                    registerHbciDeviceUseCase.execute(id = deviceRegistrationId, activity = activity)
                } else {
                    loginIfNecessaryUseCase.execute().let { loginResponse ->
                        if (loginResponse.isSuccess) {
                            registerDeviceUseCase.execute(deviceRegistrationId)
                        } else {
                            // A failed login becomes the registration result, so registration is
                            // skipped and the login error is shown instead.
                            loginResponse
                        }
                    }
                }

                registrationResponse.exceptionOrNull().let { exception ->
                    if (exception is MkaError.TanCancellation) {
                        return@let
                    }
                    // Any other exception goes to the error handler, and no exception means
                    // success.
                    exception?.let { errorHandler.onError(it) } ?: run {
                        _successEvent.postValue(
                            pendingRegistrations.find { it.id == deviceRegistrationId }?.id?.loginName,
                        )
                    }
                }
            }
        }
    }

    private fun PendingDeviceRegistration.Id.isMkaRegistration(): Boolean {
        val brandingLogin = getBrandingLoginUseCase.execute()
        // Both bank code and login name must equal the branding login's; for example, the same
        // bank code with a different login name is not an Mka registration and takes the Hbci
        // path.
        return bankCode == brandingLogin?.bankCode && loginName == brandingLogin.loginName
    }
}
