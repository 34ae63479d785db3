/*
 * Keeps the latest pending device registrations and decides what happens when the user taps
 * register. The init block collects the repository's stream and replaces the inherited
 * pendingRegistrations on each emission. onRegisterClick reads that list: a single entry is
 * registered directly, and several entries produce a navigation event for a selection screen.
 */
package com.jaldavik.mobile.android.hybridbanking.deviceregistration

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.jaldavik.mobile.android.base.utils.SingleLiveEvent
import com.jaldavik.mobile.android.hybridbanking.setup.shared.GetBrandingLoginUseCase
import com.jaldavik.mobile.android.mka.coredomain.repository.PendingDeviceRegistrationRepository
import com.jaldavik.mobile.android.mka.coredomain.usecase.keepalive.LoginIfNecessaryUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.deviceregistration.RegisterDeviceUseCase
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetHandler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.strings.O

class RegisterDeviceViewModel(
    private val pendingDeviceRegistrationRepository: PendingDeviceRegistrationRepository,
    private val presentationConverter: PendingDeviceRegistrationPresentationConverter,
    getBrandingLoginUseCase: GetBrandingLoginUseCase,
    loginIfNecessaryUseCase: LoginIfNecessaryUseCase,
    registerDeviceUseCase: RegisterDeviceUseCase,
    registerHbciDeviceUseCase: RegisterHbciDeviceUseCase,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
    errorHandler: ErrorBottomSheetHandler
) : RegisterDeviceBaseViewModel(
    getBrandingLoginUseCase,
    loginIfNecessaryUseCase,
    registerDeviceUseCase,
    registerHbciDeviceUseCase,
    dispatcher,
    errorHandler
) {
    /**
     * Written only inside this class; observers get the read-only navigationEvent below.
     */
    private val _navigationEvent = SingleLiveEvent<NavigationAction>()
    val navigationEvent: LiveData<NavigationAction> = _navigationEvent

    init {
        // Tied to viewModelScope, so collection ends when the ViewModel is cleared; it runs on the
        // injected dispatcher, which defaults to IO.
        viewModelScope.launch(dispatcher) {
            pendingDeviceRegistrationRepository
                .observe()
                .collect {
                    // Null map values are dropped before conversion, so only present registrations
                    // reach the list.
                    val registrations = it.values.filterNotNull()
                    // Each emission replaces the whole list rather than merging into it.
                    pendingRegistrations = presentationConverter.convert(registrations)
                }
        }
    }

    fun onRegisterClick(activity: Activity) {
        // The key count equals the number of distinct bank codes; for example, two users at one
        // bank give one key, and two banks give two keys.
        val groupedRegistrations = pendingRegistrations.groupBy { it.id.bankCode }
        // With an empty list the click does nothing and no event is posted.
        if (pendingRegistrations.isEmpty()) {
            return
        } else if (pendingRegistrations.size == 1) {
            registerDevice(pendingRegistrations.first().id, activity)
        } else if (groupedRegistrations.size == 1) {
            // postValue is used because this can run off the main thread.
            _navigationEvent.postValue(NavigationAction.SelectUser(pendingRegistrations))
        } else {
            _navigationEvent.postValue(NavigationAction.SelectInstitute(pendingRegistrations))
        }
    }

    sealed class NavigationAction {
        class SelectUser(
            val data: Collection<PendingDeviceRegistrationPresentation>
        ) : NavigationAction()

        class SelectInstitute(
            val data: Collection<PendingDeviceRegistrationPresentation>
        ) : NavigationAction()
    }

    sealed class ViewState {
        object Empty : ViewState()
        /**
         * remainingDays is nullable, so a Data state may carry no day count.
         */
        data class Data(val remainingDays: Int?) : ViewState() {
            override fun toString(): String {
                return StringBuilder()
                    .append(O.a(12195))
                    .append(remainingDays)
                    .append(")")
                    .toString()
            }
        }
    }
}
