/*
 * Holds the pending device registrations grouped by bank code, shows one entry per institute, and
 * routes a tap on an entry either to the base class's registration or to a user-selection event.
 * Both the list shown and the tap handler read the same map, which is built once from the
 * constructor list and never changed.
 */
package com.jaldavik.mobile.android.hybridbanking.deviceregistration

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jaldavik.mobile.android.base.utils.SingleLiveEvent
import com.jaldavik.mobile.android.hybridbanking.setup.shared.GetBrandingLoginUseCase
import com.jaldavik.mobile.android.mka.coredomain.usecase.keepalive.LoginIfNecessaryUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.deviceregistration.RegisterDeviceUseCase
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetHandler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * ViewModel for choosing an institute among the pending device registrations.
 * Registers the device directly if only one registration is pending for the chosen institute,
 * otherwise asks for the user to pick.
 *
 * @see [RegisterDeviceBaseViewModel]
 */
class ChooseInstituteForRegisterDeviceViewModel(
        pendingDeviceRegistrations: List<PendingDeviceRegistrationPresentation>,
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
     * groupBy keeps keys in order of first appearance and each group in input order, so input A1,
     * B1, A2 gives {A: [A1, A2], B: [B1]}.
     */
    private val instituteMap = pendingDeviceRegistrations.groupBy { it.id.bankCode }

    /**
     * Every group holds at least one element, so first() cannot throw; for the example above the
     * list is [A1, B1], set once at construction.
     */
    val viewData: LiveData<List<PendingDeviceRegistrationPresentation>> =
            MutableLiveData(instituteMap.values.map { it.first() })

    private val _selectUserEvent = SingleLiveEvent<List<PendingDeviceRegistrationPresentation>>()
    val selectUserEvent: LiveData<List<PendingDeviceRegistrationPresentation>> = _selectUserEvent

    fun onInstituteClick(item: PendingDeviceRegistrationPresentation, activity: FragmentActivity) {
        // The !! throws if the tapped item's bank code is not a key, which holds for items taken
        // from viewData.
        val pendingRegistrations = instituteMap[item.id.bankCode]!!
        if (pendingRegistrations.size == 1) {
            // Passes the id of that group's only registration to the base class's registerDevice.
            registerDevice(pendingRegistrations.first().id, activity)
        } else {
            // postValue may be called off the main thread; observers receive the whole group to
            // choose a user from.
            _selectUserEvent.postValue(pendingRegistrations)
        }
    }
}
