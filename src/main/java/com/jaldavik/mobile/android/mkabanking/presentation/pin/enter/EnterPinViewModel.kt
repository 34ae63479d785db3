/*
 * Drives a PIN entry screen. On creation it fills the state with a user name and PIN rules, taken
 * from the constructor argument if one is given, or else from the locally stored contract list and
 * the branding rules use case. Every state change goes through the viewState setter, which posts
 * the value to LiveData. Each keystroke checks the PIN length against the rules. Submitting
 * records the persistence choice, hands the PIN to the resolver and fires the finish event, while
 * cancelling fires the finish event before notifying the resolver.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.pin.enter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jaldavik.mobile.android.SingleLiveEvent
import com.jaldavik.mobile.android.mka.coredomain.login.BrandingPinResolver
import com.jaldavik.mobile.android.mka.coredomain.repository.ContractListRepositoryLocal
import com.jaldavik.mobile.android.mka.coredomain.usecase.pin.UserPinStoragePermissionUseCase
import com.jaldavik.mobile.android.mka.presentation.extension.call
import com.jaldavik.mobile.android.mka.presentation.providers.ResourceProvider
import com.jaldavik.mobile.android.mkabanking.R
import com.jaldavik.mobile.android.mkabanking.domain.userinfo.GetBrandingPinRulesUseCase
import com.jaldavik.mobile.android.mkabanking.domain.userinfo.PinRules
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class EnterPinViewModel(
    private val user: EnterPinUserArg?,
    private val pinResolver: BrandingPinResolver,
    private val userPinStoragePermissionUseCase: UserPinStoragePermissionUseCase,
    private val contractListRepositoryLocal: ContractListRepositoryLocal,
    private val resourceProvider: ResourceProvider,
    private val brandingPinRulesUseCase: GetBrandingPinRulesUseCase,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    data class ViewState(
        val userName: String? = null,
        val pinRules: PinRules? = null,
        val pinError: String? = null,
        val nextButtonEnabled: Boolean = false
    )

    private val viewStateLiveData = MutableLiveData<ViewState>()
    /**
     * The backing field is updated at once while LiveData delivers the value later, so successive
     * copies in onPinChanged always build on the newest state.
     */
    private var viewState: ViewState = ViewState()
        set(viewState) {
            viewStateLiveData.postValue(viewState)
            field = viewState
        }

    val finishEvent: LiveData<Unit> = SingleLiveEvent()

    /**
     * Equality comes from the data class, so a keystroke that yields an identical state, such as a
     * repeated error with the button disabled, is not re-emitted.
     */
    val viewStateObservable: LiveData<ViewState> get() = viewStateLiveData.distinctUntilChanged()

    init {
        viewModelScope.launch(dispatcher) {
            // A supplied argument skips the repository and rules lookup entirely.
            if (user != null) {
                withContext(Dispatchers.Main) {
                    viewState = viewState.copy(userName = user.userId, pinRules = user.pinRules)
                }
                return@launch
            }
            // Null when no contract list is stored locally, which shows the generic error below.
            val enterUserAux = contractListRepositoryLocal.get()?.let {
                EnterPinUserArg(
                    it.branding.loginName,
                    brandingPinRulesUseCase.execute()
                )
            }
            enterUserAux?.also {
                withContext(Dispatchers.Main) {
                    viewState = viewState.copy(userName = it.userId, pinRules = it.pinRules)
                }
            } ?: withContext(Dispatchers.Main) {
                viewState = viewState.copy(pinError = resourceProvider.getString(R.string.mkb_error_generic))
            }
        }
    }

    fun enterPin(pin: String, persist: Boolean) {
        // The caller blocks until all three steps have run, in this order.
        runBlocking {
            userPinStoragePermissionUseCase.setPermission(persist)
            pinResolver.onPinEntered(pin.toCharArray())
            finishEvent.call()
        }
    }

    fun onCancel() {
        finishEvent.call()
        pinResolver.onPinInputCancelled()
    }

    fun onPinChanged(pin: String) {
        // Without rules the minimum is 0, so any non-empty PIN is accepted. With a minimum of 4,
        // "123" shows the error for 4 and disables Next, while "1234" clears it.
        val lengthMin = viewState.pinRules?.lengthMin ?: 0
        viewState = if (pin.length < lengthMin) {
            viewState.copy(
                pinError = resourceProvider.getString(
                    R.string.mkb_enter_pin_min_length_error,
                    lengthMin
                ),
                nextButtonEnabled = false
            )
        } else {
            // An empty PIN that meets a zero minimum shows no error but keeps Next disabled.
            viewState.copy(pinError = null, nextButtonEnabled = pin.isNotEmpty())
        }
    }

}
