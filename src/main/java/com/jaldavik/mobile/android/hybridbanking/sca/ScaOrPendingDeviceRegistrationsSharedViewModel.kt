/*
 * Turns a stream of results into two LiveData outputs: a list of SCA expiration items and a
 * pending device registration view state. Collection starts in init and runs in viewModelScope
 * until the view model is cleared. Each emission writes both outputs, so when one carries data the
 * other is reset to empty.
 */
package com.jaldavik.mobile.android.hybridbanking.sca

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jaldavik.mobile.android.hybridbanking.deviceregistration.PendingDeviceRegistrationPresentationConverter
import com.jaldavik.mobile.android.hybridbanking.deviceregistration.RegisterDeviceViewModel
import kotlinx.coroutines.launch

class ScaOrPendingDeviceRegistrationsSharedViewModel(
    private val useCase: ObserveScaOrPendingDeviceRegistrationUseCase,
    private val scaPresentationConverter: ScaExpirationPresentationConverter,
    private val pendingDeviceRegistrationPresentationConverter: PendingDeviceRegistrationPresentationConverter,
) : ViewModel() {

    val scaData: LiveData<List<ScaExpirationPresentationItem>>
        get() = _scaData
    /**
     * This has no value until the first emission, so observers receive nothing before then, unlike
     * the pending registration state, which starts as Empty.
     */
    private val _scaData: MutableLiveData<List<ScaExpirationPresentationItem>> = MutableLiveData()

    val pendingDeviceRegistrationData: LiveData<RegisterDeviceViewModel.ViewState>
        get() = _pendingDeviceRegistrationData
    private val _pendingDeviceRegistrationData: MutableLiveData<RegisterDeviceViewModel.ViewState> =
        MutableLiveData(RegisterDeviceViewModel.ViewState.Empty)

    init {
        viewModelScope.launch {
            // All updates use postValue, so they reach observers later on the main thread, and
            // quick successive posts can collapse into the last one.
            useCase.execute().collect { result ->
                when (result) {
                    is GetScaOrPendingDeviceRegistrationUseCase.Result.DeviceRegistration -> {
                        // Only the first converted item's remainingDays reaches the view state.
                        // For example, items with 5 and 12 remaining days give Data(remainingDays
                        // = 5), and an empty conversion gives Empty.
                        val presentationItems =
                            pendingDeviceRegistrationPresentationConverter.convert(
                                data = result.pendingRegistrations
                            )
                        _pendingDeviceRegistrationData.postValue(
                            if (presentationItems.isEmpty()) {
                                RegisterDeviceViewModel.ViewState.Empty
                            } else {
                                RegisterDeviceViewModel.ViewState.Data(
                                    remainingDays = presentationItems.first().remainingDays
                                )
                            }
                        )
                        _scaData.postValue(listOf())
                    }

                    is GetScaOrPendingDeviceRegistrationUseCase.Result.Sca -> {
                        _scaData.postValue(
                            scaPresentationConverter.convert(
                                result.scaInfo
                            )
                        )
                        _pendingDeviceRegistrationData.postValue(RegisterDeviceViewModel.ViewState.Empty)
                    }

                    else -> {
                        // Any other result clears both outputs.
                        _scaData.postValue(listOf())
                        _pendingDeviceRegistrationData.postValue(RegisterDeviceViewModel.ViewState.Empty)
                    }
                }
            }
        }
    }
}
