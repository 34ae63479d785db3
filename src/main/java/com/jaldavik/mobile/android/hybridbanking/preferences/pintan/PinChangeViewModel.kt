/*
 * Checks a new PIN and its confirmation against the PinValidator rules, runs the PIN change
 * transaction and stores the accepted PIN through PinProvider. Results reach the UI only through
 * single-shot live events, which are posted with postValue. Field errors are pairs of a string
 * resource id and an optional format argument, and (-1, null) clears the error. executeChangePin
 * suspends on the main thread until the HBCI callback resumes it, then posts the outcome together
 * with the PIN. savePin records the permission before the PIN itself.
 */
package com.jaldavik.mobile.android.hybridbanking.preferences.pintan

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import com.jaldavik.mobile.android.base.app.BaseFragmentCallbacks
import com.jaldavik.mobile.android.base.interfaces.HbciCallback
import com.jaldavik.mobile.android.base.utils.SingleLiveEvent
import com.jaldavik.mobile.android.mka.presentation.extension.immutable
import com.jaldavik.mobile.android.pinmanagement.PinValidator
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.communication.HbciTransactionTaskManager
import com.jaldavik.smob.android.communication.smobs.HbciTransactionTaskUiHelperImpl
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.login.PinProvider
import com.jaldavik.smob.android.mkabridge.UpdateHbciAccountsUseCase
import com.jaldavik.smob.android.model.Benutzer
import com.jaldavik.smob.android.model.Konto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.suspendCoroutine

class PinChangeViewModel(
    val dataManager: DataManager,
    val pinValidator: PinValidator,
    val pinProvider: PinProvider
) : ViewModel() {

    /**
     * The first value is a string resource id, or -1 for no error. The second is that message's
     * format argument, such as a length or the offending symbol, or null.
     */
    private val _pinError = SingleLiveEvent<Pair<Int, Any?>>()
    val pinError = _pinError.immutable()

    private val _confirmedPinError = SingleLiveEvent<Pair<Int, Any?>>()
    val confirmedPinError = _confirmedPinError.immutable()

    private val _pinSuccess = SingleLiveEvent<Boolean>()
    val pinSuccess = _pinSuccess.immutable()

    private val _lengthRequirements = SingleLiveEvent<Boolean>()
    val lengthRequirements = _lengthRequirements.immutable()

    private val _pinChangeSuccess = SingleLiveEvent<Pair<Boolean, String>>()
    val pinChangeSuccess = _pinChangeSuccess.immutable()


    fun validateInputFields(
        pin: String,
        confirmedPin: String,
        userName: String,
        sendSuccess: Boolean = false
    ) {
        // Both errors are cleared first so a stale message disappears. The checks then run in a
        // fixed order and return at the first failure, so at most one new error is posted: a PIN
        // that is too short with a mismatching confirmation reports only the too-short error.
        _pinError.postValue(Pair(-1, null))
        _confirmedPinError.postValue(Pair(-1, null))
        if (!pinValidator.pinIsEmptyOrReachedMinimumLength(pin)) {
            _pinError.postValue(
                Pair(
                    R.string.pin_management_pin_too_short,
                    pinValidator.minimumLength
                )
            )
            return
        }

        if (!pinValidator.pinIsEmptyOrNotReachedMaximumLength(pin)) {
            _pinError.postValue(
                Pair(
                    R.string.pin_management_pin_too_long,
                    pinValidator.maximumLength
                )
            )
            return
        }

        val invalidSymbol = pinValidator.getInvalidSymbol(pin)
        if (invalidSymbol != null) {
            _pinError.postValue(
                Pair(
                    R.string.pin_management_pin_invalid_symbol,
                    invalidSymbol.toString()
                )
            )
            return
        }

        // This is an exact, case-sensitive string comparison.
        if (pin == userName) {
            _pinError.postValue(
                Pair(
                    R.string.pin_management_pin_equals_username,
                    null
                )
            )
            return
        }

        // A mismatch is reported on the confirmation field, not on the PIN field.
        if (!pinValidator.pinIsEmptyOrEquals(confirmedPin, pin)) {
            _confirmedPinError.postValue(
                Pair(
                    R.string.pin_management_pins_not_equal,
                    null
                )
            )
            return
        }

        // This is reached only when every check above passed, and it is posted only if the caller
        // asked for it.
        if (sendSuccess) {
            _pinSuccess.postValue(true)
        }
    }

    /**
     * Only the minimum length is checked, on both fields. With a minimum of 5, "12345" and "1234"
     * post false.
     */
    fun checkLengthRequirements(pin: String, confirmedPin: String) {
        _lengthRequirements.postValue(
            pin.length >= pinValidator.minimumLength
                    && confirmedPin.length >= pinValidator.minimumLength
        )
    }

    suspend fun executeChangePin(
        activity: FragmentActivity,
        pin: String,
        userName: String
    ) {

        val fragmentActivity = activity
        // Gives the transaction UI helper access to the activity and its fragment manager.
        val baseFragmentCallbacks: BaseFragmentCallbacks = object : BaseFragmentCallbacks {
            override fun getActivity(): FragmentActivity = fragmentActivity

            override fun getSupportFragmentManager(): FragmentManager = fragmentActivity.supportFragmentManager


        }

        // The account lookup and the task start run on the main thread. The suspension below holds
        // this block until the callback resumes the continuation.
        withContext(Dispatchers.Main) {

            val accountList: List<Konto> =
                dataManager.konten.toList()

            // Picks the account whose current user identifier equals userName. If none matches,
            // null is passed on unchanged.
            val konto: Konto? =
                accountList.find { it.account.aktuellerBenutzer.benutzerKennung == userName }

            // Suspends until the HBCI callback resumes with the transaction result.
            val result: UpdateHbciAccountsUseCase.HbciResult = suspendCoroutine { continuation ->
                val hbciCallback: HbciCallback =
                    UpdateHbciAccountsUseCase.HbciCallbackImpl(
                        continuation,
                        activity
                    )

                val hbciTransactionTaskUiHelper =
                    HbciTransactionTaskUiHelperImpl.create(
                        baseFragmentCallbacks,
                        hbciCallback,
                        0,
                        konto,
                        null
                    )

                val instance = HbciTransactionTaskManager.getInstance()

                instance.executePINChangeTransaction(
                        hbciTransactionTaskUiHelper,
                        activity,
                        pin
                    )

            }
            // The success flag is sent together with the PIN that was submitted.
            _pinChangeSuccess.postValue(Pair(result.msgSuccess, pin))
        }
    }

    fun savePin(permanent: Boolean, pin: String, userId: Long) {
        pinProvider.setPermission(permanent, userId)
        // The PIN is handed to the provider as a character array, stored as persistent when
        // permanent is true and for the session otherwise.
        val char: CharArray = pin.toCharArray()
        pinProvider.savePin(char, if (permanent) Benutzer.PinType.PERSISTANT else Benutzer.PinType.SESSION, userId)
    }
}
