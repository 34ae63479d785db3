package com.jaldavik.smob.android.login

import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jaldavik.mobile.android.base.app.LoginManager
import com.jaldavik.mobile.android.base.data.IntPreference
import com.jaldavik.mobile.android.base.lib.HinweisCode
import com.jaldavik.mobile.android.SingleLiveEvent
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.data.BankingApplication
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.math.pow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.strings.O

/**
 * View model of the login screen that offers login via password and biometry.
 */
class LoginViewModel(
    private val preferences: SharedPreferences,
    private val loginManager: LoginManager = LoginManager.getInstance()
) : ViewModel() {

    /**
     * Counts the number of login attempts which are rejected.
     */
    private var unsuccessfulLoginAttempts by IntPreference(preferences, 0, LOGIN_ATTEMPTS_PREFERENCE)

    /**
     * Live Data object holding the login password.
     */
    val password = MutableLiveData<CharArray>()

    /**
     * Read once on first access, so a later removeBiometryRegistration call does not change the
     * value this instance reports.
     */
    val isBiometryRegistered: Boolean by lazy {
        preferences.getBoolean(O.a(14879), false)
                || loginManager.isBiometricAuthenticationDbAccessAvailable
    }

    val loginSuccessful = MutableLiveData<Boolean>()

    /**
     * Live data object holding the input block state.
     */
    val passwordInputBlocked = MutableLiveData<Boolean>()

    /**
     * Live data object holding the time in seconds a password entry will be acknowledged.
     */
    val remainingSeconds = MutableLiveData<Long>()

    /**
     * Receives a LoginUseCaseSpecificException with LOGIN_FALSCH when the password is rejected, or
     * the exception thrown by login itself.
     */
    val error = MutableLiveData<Throwable>()

    /**
     * Live data indicating that a new progress dialog message is available.
     */
    val showProgressDialog = SingleLiveEvent<Int>()

    /**
     * Continuous countdown timer used when login fails because of wrong password too often.
     * It is cancelled when the view model is cleared or after it reaches zero.
     */
    private var timerDisposable: Disposable? = null

    /**
     * Live data indicating that the login screen should offer biometry.
     */
    val offerBiometry = SingleLiveEvent<Unit>()

    /**
     * The failure counter is persisted in preferences, so a new view model blocks input again and
     * restarts the full countdown.
     */
    init {
        // If too many unsuccessful login attempts were made, block user input for some time.
        if (unsuccessfulLoginAttempts >= LOGIN_ATTEMPTS_TIMER_THRESHOLD) {
            blockInputAndStartCountdownTimer()
        }

        tryShowBiometryLogin()
    }

    /**
     * Tries to login with the given password.
     * If it fails, the number of unsuccessful login attempts is incremented (handleLoginFailed).
     */
    fun login(decrypt: Boolean = true) {
        // Runs on the IO dispatcher, which is why every LiveData update in this block uses
        // postValue.
        viewModelScope.launch(Dispatchers.IO) {
            // With no password set, nothing is posted and the failure counter stays unchanged.
            val loginPassword = password.value ?: return@launch

            // Show the progress dialog while logging in.
            showProgressDialog.postValue(R.string.login_progress_msg)

            val isLoginSuccessful = try {
                // The callback forwards each progress message id from the login manager to the
                // dialog.
                loginManager.login(loginPassword, decrypt) { showProgressDialog.postValue(it) }
                    .also {
                        if (!it) {
                            error.postValue(
                                LoginUseCaseSpecificException(
                                    useCase = LoginRelatedUseCase.ACCESS_DATABASE,
                                    reason = HinweisCode.LOGIN_FALSCH
                                )
                            )
                        }
                    }
            } catch (exception: Exception) {
                // A thrown exception also counts as a failed attempt and increments the counter.
                error.postValue(exception)
                false
            }

            // Null is posted once login has ended, whether it succeeded, was rejected or threw.
            showProgressDialog.postValue(null)
            loginSuccessful.postValue(isLoginSuccessful)

            if (!isLoginSuccessful) {
                // Increment the number of unsuccessful login attempts
                handleLoginFailed()
            } else {
                // Any successful login resets the persisted counter, so the next failure starts
                // counting from one again.
                unsuccessfulLoginAttempts = 0
            }
        }
    }

    /**
     * Increments the number of unsuccessful login attempts.
     * Starts a countdown timer if required.
     */
    private fun handleLoginFailed() {
        // Increment counter.
        unsuccessfulLoginAttempts++

        // Check if timeout is required.
        if (unsuccessfulLoginAttempts < LOGIN_ATTEMPTS_TIMER_THRESHOLD) {
            // Attempts one and two are not throttled; the third failure blocks input.
            return
        }

        // Block user input and start countdown timer.
        blockInputAndStartCountdownTimer()
    }

    /**
     * Disable user input and start countdown timer.
     */
    private fun blockInputAndStartCountdownTimer() {
        // Block user input.
        passwordInputBlocked.postValue(true)

        // Initial timeout.
        var timeoutSeconds = INITIAL_TIMEOUT_SECONDS

        // Double timeout at 6 unsuccessful attempts and then again on every attempt.
        if (unsuccessfulLoginAttempts >= DOUBLING_THRESHOLD) {
            // Example: failures three to five wait 6 seconds; the sixth gives exponent 1 and 12
            // seconds, the seventh 24, the eighth 48.
            val exponent = unsuccessfulLoginAttempts + 1 - DOUBLING_THRESHOLD
            // take(timeoutSeconds + 1) emits ticks 0 through timeoutSeconds, the first
            // immediately, so the map counts down from timeoutSeconds to 0 inclusive.
            timeoutSeconds *= 2.0.pow(exponent).toInt()
        }

        // Stop existing timer.
        timerDisposable?.dispose()

        // Help compiler to resolve types.
        val intervals: Observable<Long> = Observable.interval(
            0L,
            1L,
            TimeUnit.SECONDS
        ).take(timeoutSeconds + 1L)

        // Create inverse timer that counts from timeoutSeconds to zero.
        val timer = intervals
            .map { actual ->
                timeoutSeconds.toLong() - actual
            }
            .observeOn(AndroidSchedulers.mainThread())

        // Start countdown timer.
        timerDisposable = timer.subscribe { actual ->
            // Enable user input when timer has reached zero.
            if (actual < 1) {
                // setValue is allowed here because the timer is observed on the main thread; input
                // unlocks only on the final zero tick.
                passwordInputBlocked.value = false
            }

            // Update live data object.
            remainingSeconds.value = actual
        }
    }

    /**
     * Disposing the timer stops further writes to passwordInputBlocked and remainingSeconds.
     */
    override fun onCleared() {
        super.onCleared()
        // Make sure that timer is cancelled when the view model is cleared.
        timerDisposable?.dispose()
    }

    /**
     * Clears both the preference entry and the stored biometric database access.
     */
    fun removeBiometryRegistration() {
        preferences.edit {
            remove(BIOMETRY_REGISTERED_PREFERENCE)
        }
        LoginManager.getInstance().deleteBiometricAuthenticationDbAccess()
    }

    fun tryShowBiometryLogin() {
        // Biometry is offered only when registered and the application is not showing its logout
        // page.
        if (isBiometryRegistered && !BankingApplication.getInstance().showLogoutPage) {
            offerBiometry.postValue(Unit)
        }
    }

    companion object {
        /**
         * Name of the preference item that tracks the number of unsuccessful login attempts.
         */
        const val LOGIN_ATTEMPTS_PREFERENCE = "attempts"

        /**
         * Name of the preference item that tracks if application has biometry support registered.
         */
        const val BIOMETRY_REGISTERED_PREFERENCE = "isBiometryRegistered"

        /**
         * Minimum number of failed login attempts until there is a countdown timer.
         */
        const val LOGIN_ATTEMPTS_TIMER_THRESHOLD = 3

        /**
         * The initial timeout value after a failed login attempt.
         */
        const val INITIAL_TIMEOUT_SECONDS = 6

        /**
         * Number of failed login attempts until the timeout is doubled every time.
         */
        const val DOUBLING_THRESHOLD = 6
    }

    /**
     * Each code prefixes the toast text, as in "(700) ...", and must stay unique per use case.
     */
    enum class LoginRelatedUseCase(val code: String) {
        ACCESS_DATABASE("700"),
        INIT_PREFERENCES("701"),
        INIT_DATA_MANAGER("702"),
        START_DATABASE("703"),
        INIT_CATEGORY_MANAGER("704"),
        GET_NPT_TIME("705"),
        INIT_BERATOR_DATA("706"),
        DELETE_PROTOCOL_DATA("707"),
        DELETE_TEMP_FILES("708"),
        MARK_TURNOVERS_READ("709"),
        REFRESH_GIROPAY_CONFIG("710"),
        REFRESH_BADGES("711"),
        REFRESH_ACCOUNT_DEEPLINK("712"),
        SFP_CONTENT_REQUEST("713")
    }
}
