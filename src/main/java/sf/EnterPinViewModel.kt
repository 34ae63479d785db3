package sf

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jaldavik.mobile.android.SingleLiveEvent
import com.jaldavik.mobile.android.mka.coredomain.login.BrandingPinResolver
import com.jaldavik.mobile.android.mka.coredomain.usecase.pin.UserPinStoragePermissionUseCase
import com.jaldavik.mobile.android.mka.presentation.extension.call
import com.jaldavik.mobile.android.mka.presentation.providers.ResourceProvider
import com.jaldavik.mobile.android.mkabanking.R
import com.jaldavik.mobile.android.mkabanking.domain.userinfo.PinRules
import kotlinx.coroutines.runBlocking

/**
 * The older PIN entry's view model: the PIN goes to the [BrandingPinResolver] (or the entry is
 * cancelled there), the user's choice to keep it to [UserPinStoragePermissionUseCase]. [State]'s
 * `attempts` is the user the headline names; OK is enabled once the PIN has the rules' minimum
 * length.
 */
class EnterPinViewModel(
    userName: String?,
    private val pinRules: PinRules?,
    private val pinResolver: BrandingPinResolver,
    private val userPinStoragePermissionUseCase: UserPinStoragePermissionUseCase,
    private val resourceProvider: ResourceProvider,
) : ViewModel() {

    data class Policy(val maxLength: Int)

    data class State(val attempts: String?, val error: String?, val policy: Policy?, val okEnabled: Boolean)

    private val _state = MutableLiveData(
        State(userName, null, pinRules?.takeIf { it.lengthMax > 0 }?.let { Policy(it.lengthMax) }, false)
    )
    val state: LiveData<State> = _state

    val close: LiveData<Unit> = SingleLiveEvent()

    fun updatePin(newPinValue: String) {
        val lengthMin = pinRules?.lengthMin ?: 0
        val current = _state.value ?: return
        _state.value = if (newPinValue.length < lengthMin) {
            current.copy(error = resourceProvider.getString(R.string.mkb_enter_pin_min_length_error, lengthMin), okEnabled = false)
        } else {
            current.copy(error = null, okEnabled = newPinValue.isNotEmpty())
        }
    }

    fun submit(pin: String, shouldSavePinAsSettingValue: Boolean) {
        runBlocking {
            userPinStoragePermissionUseCase.setPermission(shouldSavePinAsSettingValue)
            pinResolver.onPinEntered(pin.toCharArray())
        }
        close.call()
    }

    fun cancel() {
        close.call()
        pinResolver.onPinInputCancelled()
    }
}
