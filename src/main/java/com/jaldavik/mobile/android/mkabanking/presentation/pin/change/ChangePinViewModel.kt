/*
 * Drives a change-PIN screen: it loads the branding PIN rules, checks both PIN inputs to enable
 * the continue button, and sends the new PIN through a use case on a background dispatcher. Every
 * state change goes through internalViewState, whose setter posts each copy to viewState. Errors
 * go to errorHandler, whose errorEvent is exposed directly. Length rules only apply after
 * updateBrandingPinRules has returned non-null rules.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.pin.change

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jaldavik.mobile.android.mka.coredomain.model.error.MkaError
import com.jaldavik.mobile.android.mka.domain.usecase.pin.ChangePinUseCase
import com.jaldavik.mobile.android.mka.presentation.extension.immutable
import com.jaldavik.mobile.android.mkabanking.R
import com.jaldavik.mobile.android.mkabanking.domain.userinfo.GetBrandingPinRulesUseCase
import com.jaldavik.mobile.android.mkabanking.domain.userinfo.PinRules
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetHandler
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetPresentation

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChangePinViewModel(
    private val getBrandingPinRulesUseCase: GetBrandingPinRulesUseCase,
    private val changePinUseCase: ChangePinUseCase,
    private val errorHandler: ErrorBottomSheetHandler,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {

    private var brandingPinRules: PinRules? = null
    val errorEvent: LiveData<ErrorBottomSheetPresentation> = errorHandler.errorEvent

    private val _viewState = MutableLiveData<ViewState>()
    private var internalViewState: ViewState = ViewState(
        continueButtonIsEnabled = false,
        newPin = null,
        tanProcessCompleted = false,
    )
        set(value) {
            // postValue is used because the setter also runs on the coroutine dispatcher, which is
            // IO by default. The field itself is assigned at once, so the next copy() builds on
            // the newest state even before LiveData delivers it.
            _viewState.postValue(value)
            field = value
        }
    val viewState = _viewState.immutable()

    data class ViewState(
        val continueButtonIsEnabled: Boolean,
        val newPin: String?,
        val tanProcessCompleted: Boolean,
    )

    /**
     * Clears only the completion flag, so button state and newPin keep their values.
     */
    fun onPinsClear() {
        internalViewState = internalViewState.copy(
            tanProcessCompleted = false,
        )
    }

    /**
     * Caches the result for validatePin. A null result leaves every PIN accepted.
     */
    suspend fun updateBrandingPinRules(): PinRules? {
        val pinRules = getBrandingPinRulesUseCase.execute()
        brandingPinRules = pinRules
        return pinRules
    }

    // Without loaded branding rules every PIN is accepted.
    private fun validatePin(pin: String): Result<Unit> = runCatching {
        val rules = brandingPinRules ?: return@runCatching
        // The empty check is reached only when rules exist. So "" fails as PinEmpty even when
        // lengthMin is 0.
        if (pin.isEmpty()) {
            throw PinValidationError.NoUserVisibleError.PinEmpty
        } else if (pin.length < rules.lengthMin) {
            throw PinValidationError.PinIsTooShort(rules.lengthMin)
        }
    }

    /**
     * Returns only the current input's result, but the button needs both PINs valid. With
     * lengthMin 6, current "123456" and other "12" return success while the button stays disabled.
     */
    fun validateCurrentInput(currentInputPin: String, otherPin: String): Result<Unit> {
        val valid = validatePin(currentInputPin)
        internalViewState = internalViewState.copy(
            continueButtonIsEnabled = valid.isSuccess && validatePin(otherPin).isSuccess,
        )
        return valid
    }

    fun changePin(newPin: String, newPinRepeat: String) {
        // A mismatch is reported without calling the use case.
        if (newPin != newPinRepeat) {
            errorHandler.onError(PinAndConfirmationPinUnequalError)
        } else {
            viewModelScope.launch(dispatcher) {
                changePinUseCase.execute(newPin, newPinRepeat).fold(
                    onSuccess = {
                        internalViewState = internalViewState.copy(
                            newPin = newPin,
                            tanProcessCompleted = true,
                        )
                    },
                    onFailure = { error ->
                        when (error) {
                            is MkaError.TanCancellation -> {
                                // TAN cancellation still marks the process completed, but it does
                                // not store newPin, so the previous value stays.
                                internalViewState = internalViewState.copy(
                                    tanProcessCompleted = true,
                                )
                            }
                            else -> {
                                errorHandler.onError(error)
                            }
                        }
                    },
                )
            }
        }
    }

    /**
     * These extend Throwable so validatePin can throw them inside runCatching and return them as a
     * failed Result. PinEmpty sits under NoUserVisibleError, so callers can branch on that parent
     * type.
     */
    sealed class PinValidationError : Throwable() {

        sealed class NoUserVisibleError : PinValidationError() {
            object PinEmpty : NoUserVisibleError()
        }

        data class PinIsTooShort(val minLength: Int) : PinValidationError()
    }

    /**
     * A single MkaError carrying a string resource, sent through the same errorHandler as use-case
     * failures.
     */
    object PinAndConfirmationPinUnequalError : MkaError.Unknown(
        resourceId = R.string.mkb_pin_management_pins_not_equal,
    )
}
