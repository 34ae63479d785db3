/*
 * Holds the state of the terms screen. On creation it runs the check-and-generate use case with
 * progress shown, then publishes the consent document URL. When consent is not requested, it also
 * publishes a navigation event. Switch changes set the register button flag, and download and
 * key-generation calls are passed on to their services.
 */
package com.jaldavik.mobile.android.epipresentation.onboarding.termsandconditions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jaldavik.mobile.android.epi.domain.service.EpiKeyManagerService
import com.jaldavik.mobile.android.epi.domain.usecase.signup.CheckAndGenerateTermsAndConditionsUseCase
import com.jaldavik.mobile.android.mka.coredomain.usecase.DownloadUseCase
import kotlinx.coroutines.launch

internal class TermsAndConditionsViewModel(
    private val useCase: CheckAndGenerateTermsAndConditionsUseCase,
    private val epiKeyManagerService: EpiKeyManagerService,
    private val downloadUseCase: DownloadUseCase
) : ViewModel() {

    /**
     * Has no initial value, so observers receive nothing until onSwitchChange is first called.
     */
    private val _registerButtonEnabled = MutableLiveData<Boolean>()
    val registerButtonEnabled: LiveData<Boolean> = _registerButtonEnabled

    private val _navigationEvent = MutableLiveData<Boolean>(false)
    val navigationEvent: LiveData<Boolean> = _navigationEvent

    private val _documentUrl = MutableLiveData<String>()
    val documentUrl: LiveData<String> = _documentUrl

    private val _progress = MutableLiveData<Boolean>(false)
    val progress: LiveData<Boolean> = _progress

    init {
        // Progress is set to true before the coroutine starts and back to false once execute
        // returns.
        _progress.postValue(true)
        viewModelScope.launch {
            val legalTextAvailableBefore = useCase.execute()
            _progress.postValue(false)
            // A null result leaves the URL unset and navigation false, so the user stays on the
            // screen and must use the switch.
            legalTextAvailableBefore?.let { consent ->
                consent.consentDocumentUrl?.let { _documentUrl.postValue(it) }
                // Example: requestConsent is false, so navigationEvent becomes true and the
                // fragment generates keys and navigates without a press of the register button.
                if (!consent.requestConsent) {
                    _navigationEvent.postValue(true)
                }
            }
        }
    }

    fun onSwitchChange(checked: Boolean) {
        _registerButtonEnabled.postValue(checked)
    }

    fun downloadDocument(url: String) {
        viewModelScope.launch {
            // Every download uses this fixed file name, whatever the URL.
            val filename = "consentDocument.pdf"
            downloadUseCase.execute(url, filename)
        }
    }

    fun generateNonExistingKeys() {
        // Both flags are fixed literals, so every call makes the same request.
        epiKeyManagerService.generateNonExistingKeys(true, false)
    }
}
