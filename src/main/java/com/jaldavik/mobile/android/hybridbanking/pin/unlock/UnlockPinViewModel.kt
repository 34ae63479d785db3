/*
 * Drives a two-step PIN entry that unlocks a soft-locked user. The constructor loads the branding
 * PIN rules before anything else to build the validator and publish the maximum length.
 * onValidateData runs as the user types and posts error texts and the Next button state. The first
 * enterPin call only moves from ENTER to REPEAT. The second call unlocks either through
 * UnlockPinUseCase or through an HBCI transaction, as isMkaUser decides, and onUserUnlocked
 * reports the result. onCancel steps back one mode, or ends the flow as unsuccessful.
 */
package com.jaldavik.mobile.android.hybridbanking.pin.unlock

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jaldavik.mobile.android.SingleLiveEvent
import com.jaldavik.mobile.android.base.app.BaseFragmentCallbacks
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.setup.bankselection.FindBankForBlzUseCase
import com.jaldavik.mobile.android.mka.coredomain.login.SoftLockedUser
import com.jaldavik.mobile.android.mka.coredomain.repository.ContractListRepositoryLocal
import com.jaldavik.mobile.android.mka.coredomain.repository.SoftLockedUserRepository
import com.jaldavik.mobile.android.mka.domain.clear
import com.jaldavik.mobile.android.mka.domain.usecase.login.UnlockPinUseCase
import com.jaldavik.mobile.android.mka.presentation.extension.immutable
import com.jaldavik.mobile.android.mka.presentation.providers.ResourceProvider
import com.jaldavik.mobile.android.mkabanking.domain.userinfo.GetBrandingPinRulesUseCase
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetHandler
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetPresentation
import com.jaldavik.mobile.android.pinmanagement.PinValidator
import com.jaldavik.smob.android.communication.HbciTransactionTaskManager
import com.jaldavik.smob.android.communication.smobs.HbciTransactionTaskUiHelperImpl
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.mkabridge.UpdateHbciAccountsUseCase
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * The dispatchers are constructor parameters with IO and Main defaults, so other dispatchers can
 * be passed in.
 */
class UnlockPinViewModel(
    private val softLockedUser: SoftLockedUser,
    private val errorHandler: ErrorBottomSheetHandler,
    private val resourceProvider: ResourceProvider,
    private val findBankForBlzUseCase: FindBankForBlzUseCase,
    private val brandingPinRulesUseCase: GetBrandingPinRulesUseCase,
    private val contractListRepositoryLocal: ContractListRepositoryLocal,
    private val unlockPinUseCase: UnlockPinUseCase,
    private val softLockedUserRepository: SoftLockedUserRepository,
    private val dataManager: DataManager,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
) : ViewModel() {

    val errorEvent: LiveData<ErrorBottomSheetPresentation> = errorHandler.errorEvent

    /**
     * Assigned inside init's runBlocking before the constructor returns, so every public method
     * can use it.
     */
    private lateinit var pinValidator: PinValidator

    /**
     * Starts at ENTER; the validation, button and cancel logic all branch on this value.
     */
    private val _mode = MutableLiveData(Mode.ENTER)
    val mode = _mode.immutable()

    /**
     * Carries true after a successful unlock, and false after a failed unlock or a cancel from
     * ENTER.
     */
    private val _finishEventSuccessful = SingleLiveEvent<Boolean>()
    val finishEventSuccessful = _finishEventSuccessful.immutable()

    private val _pinMaxLength = SingleLiveEvent<Int>()
    val pinMaxLength = _pinMaxLength.immutable()

    private val _onPinValidation = MutableLiveData<String?>()
    val onPinValidation = _onPinValidation.immutable()

    private val _onPinRepeatValidation = MutableLiveData<String?>()
    val onPinRepeatValidation = _onPinRepeatValidation.immutable()

    private val _buttonNextEnabled = MutableLiveData(false)
    val buttonNextEnabled = _buttonNextEnabled.immutable()

    private val _loadingLiveData = MutableLiveData<Boolean>()
    val loadingLiveData = _loadingLiveData.immutable()

    init {
        // runBlocking holds the thread that creates the ViewModel until the rules use case
        // returns.
        runBlocking {
            val rules = brandingPinRulesUseCase.execute()

            pinValidator = if (rules != null) {
                PinValidator(
                    rules.lengthMin,
                    rules.lengthMax
                )
            } else {
                // Without branding rules, the validator is built with its no-argument constructor.
                PinValidator()
            }

            // postValue delivers the length to observers later on the main thread, not during
            // construction.
            _pinMaxLength.postValue(pinValidator.maximumLength)
        }
    }

    fun onValidateData(pin: String, pinRepeated: String) {
        // Checks run in a fixed order: length, invalid symbol, then equality with the login name.
        // The first failure posts its message, disables Next and returns, so only one error shows
        // at a time.
        if (pinValidator.pinIsEmptyOrReachedMinimumLength(pin).not()) {
            _onPinValidation.postValue(
                resourceProvider.getString(
                    R.string.mkb_enter_pin_min_length_error, pinValidator.minimumLength
                )
            )
            _buttonNextEnabled.postValue(false)
            return
        }
        pinValidator.getInvalidSymbol(pin)?.let {
            _onPinValidation.postValue(
                resourceProvider.getString(
                    R.string.pin_management_pin_invalid_symbol, it.toString()
                )
            )
            _buttonNextEnabled.postValue(false)
            return
        }
        if (pin == softLockedUser.loginName) {
            _onPinValidation.postValue(
                resourceProvider.getString(R.string.pin_management_pin_equals_username)
            )
            _buttonNextEnabled.postValue(false)
            return
        }
        // The first field's error is cleared before the repeat check, so a mismatch shows only on
        // the repeat field.
        _onPinValidation.postValue(null)

        // In ENTER mode the comparison with the repeated PIN is skipped entirely.
        if (mode.value == Mode.REPEAT && !pinValidator.pinIsEmptyOrEquals(pin, pinRepeated)) {
            _onPinRepeatValidation.postValue(
                resourceProvider.getString(R.string.mkb_pin_management_pins_not_equal)
            )
            _buttonNextEnabled.postValue(false)
            return
        }
        _onPinRepeatValidation.postValue(null)
        _buttonNextEnabled.postValue(isButtonNextEnabled(pin, pinRepeated))
    }

    fun enterPin(activity: AppCompatActivity, pin: CharArray) {
        // The first submit ignores the PIN and only switches to REPEAT; because postValue is
        // asynchronous, mode.value changes on a later main-thread pass.
        if (mode.value == Mode.ENTER) {
            _mode.postValue(Mode.REPEAT)
            return
        }
        // Loading is shown before the background work starts and is turned off again only in
        // onUserUnlocked.
        _loadingLiveData.postValue(true)

        // The coroutine runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
        viewModelScope.launch(ioDispatcher) {
            if (isMkaUser(softLockedUser)) {
                unlockViaMka(pin)
            } else {
                unlockViaHbci(activity, pin)
            }
        }
    }

    private suspend fun isMkaUser(user: SoftLockedUser): Boolean {
        val branding = contractListRepositoryLocal.get()?.branding
        val bank = findBankForBlzUseCase.execute(user.bankCode)

        // A user at a bank that is not a Sparkasse, or whose bank is not found, always takes the
        // HBCI path.
        return if (bank != null && bank.isSparkasse) {
            // a Sparkasse user counts as MKA user only if there is no stored branding
            // or its credentials equal the credentials that need to be unlocked.
            if (branding == null || branding.loginName == user.loginName && branding.bankCode == user.bankCode) {
                true
            } else {
                false
            }
        } else {
            false
        }
    }

    private suspend fun unlockViaMka(pin: CharArray) {
        // here we have to make a copy of the charArray,
        // because we reset it after unlocking.
        unlockPinUseCase.execute(pin.copyOf())
            .onFailure { err ->
                onUserUnlocked(false, softLockedUser)
                // The failure is also passed to errorHandler, which surfaces it through errorEvent
                // after the finish event is posted.
                errorHandler.onError(err)
            }
            .onSuccess {
                onUserUnlocked(true, softLockedUser)
            }

        // Runs after either outcome and clears the caller's array; the use case received its own
        // copy.
        pin.clear()
    }

    private suspend fun unlockViaHbci(activity: AppCompatActivity, pin: CharArray) {
        // Adapts the activity to the callback type that the HBCI task helper expects.
        val listener = object : BaseFragmentCallbacks {
            override fun getActivity(): AppCompatActivity = activity

            override fun getSupportFragmentManager(): FragmentManager = activity.supportFragmentManager
        }

        // The whole HBCI step, including the account lookup and the transaction start, runs on the
        // main dispatcher.
        withContext(mainDispatcher) {
            // Takes a snapshot of the accounts and picks the first one whose bank code and login
            // name match the locked user. It can be null and is passed on as is.
            val konto = dataManager.konten.toList().firstOrNull {
                it.account.blz == softLockedUser.bankCode
                        && softLockedUser.loginName == it.benutzer.loginName
            }

            // Suspends until HbciCallbackImpl resumes cont with the transaction's HbciResult.
            val result = suspendCoroutine<UpdateHbciAccountsUseCase.HbciResult> { cont ->
                HbciTransactionTaskManager.getInstance().executePINEntsperrenTransaction(
                    HbciTransactionTaskUiHelperImpl.create(
                        listener,
                        UpdateHbciAccountsUseCase.HbciCallbackImpl(cont, activity),
                        0,
                        konto,
                        null
                    ),
                    activity, String(pin)
                )
            }

            // msgSuccess alone decides whether the unlock counts as successful.
            onUserUnlocked(result.msgSuccess, softLockedUser)
        }
    }

    /**
     * Uses postValue only, so it can be called from the IO or main dispatcher. On failure the user
     * stays in the soft-locked repository.
     */
    private fun onUserUnlocked(success: Boolean, user: SoftLockedUser) {
        _loadingLiveData.postValue(false)
        _finishEventSuccessful.postValue(success)
        if (success) {
            softLockedUserRepository.remove(user)
        }
    }

    fun onCancel() {
        // A null mode falls through to the else branch and does nothing.
        when (mode.value) {
            Mode.ENTER -> _finishEventSuccessful.postValue(false)
            Mode.REPEAT -> _mode.postValue(Mode.ENTER)
            else -> Unit
        }
    }

    fun isButtonNextEnabled(pin: String, pinRepeated: String): Boolean {
        // Example with a minimum length of 4: in ENTER, "1234" enables Next. In REPEAT, "1234"
        // with "1235" does not, because the two PINs differ.
        return when (mode.value) {
            Mode.ENTER -> pin.length >= pinValidator.minimumLength
            Mode.REPEAT -> pin.length >= pinValidator.minimumLength
                    && pinRepeated.length >= pinValidator.minimumLength
                    && pin == pinRepeated
            else -> false
        }
    }

    enum class Mode { ENTER, REPEAT }
}
