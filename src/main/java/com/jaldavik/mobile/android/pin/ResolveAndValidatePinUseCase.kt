/*
 * Asks the user for a PIN through a dialog and then checks it against the bank before handing it
 * back. execute suspends in resolvePin until the dialog's OK handler resumes with the entered PIN,
 * which that handler has already stored through the PinProvider. It then suspends in validatePin:
 * for the user's first account it refreshes the account data, and for a user with no accounts it
 * requests a user shell from data fetched for the bank code. Both steps turn callback APIs into
 * coroutine suspensions, and a failure in either step comes back as a failed Result.
 */
package com.jaldavik.mobile.android.pin

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.jaldavik.mobile.android.base.app.BaseFragmentCallbacks
import com.jaldavik.mobile.android.base.interfaces.HbciCallback
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetFragment
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetFragmentArgs
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetPresentationConverter
import com.jaldavik.smob.android.PinInputDialogFragment
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.communication.HbciTransactionTaskManager
import com.jaldavik.smob.android.communication.smobs.HbciTransactionTaskUiHelperImpl
import com.jaldavik.smob.android.lib.HbciUtils
import com.jaldavik.smob.android.login.PinProvider
import com.jaldavik.smob.android.mkabridge.MkaHbciRepository
import com.jaldavik.smob.android.mkabridge.RequestIkeaDataUseCase
import com.jaldavik.smob.android.model.Benutzer
import com.jaldavik.smob.android.model.InputRules
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import app.strings.O

class ResolveAndValidatePinUseCase(
    private val requestIkeaDataUseCase: RequestIkeaDataUseCase,
    private val mkaHbciRepository: MkaHbciRepository,
    private val pinProvider: PinProvider,
    private val errorConverter: ErrorBottomSheetPresentationConverter
) {

    suspend fun execute(
        activity: FragmentActivity,
        benutzer: Benutzer
    ): Result<CharArray> {
        return runCatching {
            // The return inside let leaves execute itself, so validatePin's Result is passed
            // through unchanged instead of being wrapped again. Only a failed resolvePin is thrown
            // here and caught by the outer runCatching.
            resolvePin(activity, benutzer).getOrThrow()
                .let { return validatePin(activity, benutzer, it) }
        }
    }

    private suspend fun resolvePin(
        activity: FragmentActivity,
        benutzer: Benutzer
    ): Result<CharArray> = runCatching {
        // The coroutine resumes only through the OnOkClickedHandler below, which receives this
        // continuation.
        suspendCoroutine<CharArray> { continuation ->
            PinInputDialogFragment.createInstance(
                activity,
                Bundle().apply {
                    // The dialog reads these bundle keys: the login name, the PIN input rules, a
                    // label and a purpose text.
                    putString("INTENT_EXTRA_BENUTZERKENNUNG", benutzer.loginName)
                    // InputRules writes the user's PIN rules into this same bundle.
                    InputRules.toBundle(this, benutzer.pinInputRules)
                    putString(
                        "INTENT_EXTRA_BENUTZERKENNUNG_LABEL",
                        activity.getString(R.string.label_benutzerkennungdp)
                    )
                    putString(
                        "INTENT_EXTRA_ZWECK",
                        activity.getString(R.string.pin_zweck_postfach)
                    )
                }
            ).apply {
                // The handler runs on the main looper and stores the PIN before it resumes the
                // coroutine.
                setOnOkClickedHandler(OnOkClickedHandler(pinProvider, benutzer, continuation))
                isCancelable = true
            }.also { dialogFragment ->
                activity.supportFragmentManager
                    .beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .add(dialogFragment, PinInputDialogFragment.TAG)
                    .commitAllowingStateLoss()
            }
        }
    }

    private suspend fun validatePin(
        activity: FragmentActivity,
        user: Benutzer,
        pin: CharArray
    ): Result<CharArray> = runCatching {
        // Only the first account is used. When the list is empty, the bank code path runs instead.
        // When the bank code is also null, validation fails with IllegalArgumentException.
        user.konten
            .firstOrNull()
            ?.let { konto ->
                // An existing account is validated by refreshing its account data with the PIN
                suspendCoroutine<CharArray> { continuation ->
                    HbciTransactionTaskUiHelperImpl.create(
                        object : HbciCallback {
                            override fun getActivity(): Activity {
                                return activity
                            }

                            override fun onHbciPostExecute(requestId: Int, msg: Message?) {
                                val msgData = msg!!.data
                                // The PIN counts as valid only when this flag is false and the
                                // status string is not "canceled", compared case-insensitively.
                                // For example, a false flag with status "CANCELED" still resumes
                                // with an exception.
                                val dataValid = !msgData.getBoolean(O.a(3656))
                                val canceled = msgData.getString("MSG_HBCI_STATUS", "")
                                    .equals("canceled", ignoreCase = true)

                                if (dataValid && !canceled) {
                                    continuation.resume(pin)
                                } else {
                                    continuation.resumeWithException(
                                        IllegalArgumentException("Pin validation failed")
                                    )
                                }
                            }
                        },
                        REQUEST_ID_LOGIN,
                        konto,
                        activity.getString(R.string.pin_eingabe_tan_verfahren_aktualisieren)
                    ).apply {
                        // This title is shown in the progress dialog while the account data
                        // refresh runs.
                        setProgressDialogTitle(activity.getString(R.string.kontodaten_aktualisieren))
                    }.also { hbciTransactionTaskUiHelper ->
                        HbciTransactionTaskManager.getInstance().executeGetAccountData(
                            hbciTransactionTaskUiHelper,
                            konto,
                            activity,
                            false,
                            false
                        )
                    }
                }
            }
            ?: user.bankCodeNumber
                ?.let { bankCodeNumber ->
                    // Without an account the PIN is checked by requesting the user shell
                    val ikeaResponse = requestIkeaDataUseCase.execute(bankCodeNumber).getOrNull()
                        ?: throw Exception("Could not retrieve IKEAResponse")
                    // The inner runCatching lets the cleanup in onFailure run before getOrThrow
                    // rethrows the same failure to the outer runCatching.
                    runCatching {
                        mkaHbciRepository.requestUserShell(
                            user.loginName,
                            pin,
                            ikeaResponse,
                            object : BaseFragmentCallbacks {
                                override fun getActivity(): FragmentActivity {
                                    return activity
                                }

                                override fun getSupportFragmentManager(): FragmentManager {
                                    return activity.supportFragmentManager
                                }
                            },
                            user.hbciBenutzer.kundenId
                        ).also { accountSetupResponse ->
                            if (accountSetupResponse.hasFehlerRueckmeldungen()) {
                                // If the response carries error feedback, that feedback is turned
                                // into a failure whose message is the text built from the feedback
                                // entries.
                                throw Throwable(
                                    HbciUtils.getStringFromRueckmeldung(
                                        accountSetupResponse.rueckmeldungen
                                    )
                                )
                            }
                        }
                    }.onFailure {
                        // On any failure of the user shell request, the stored PIN for this user
                        // is deleted. An error sheet is shown only when the converter returns a
                        // presentation for the failure.
                        pinProvider.deletePin(user.id)
                        errorConverter.toPresentation(it)?.let { errorBottomSheetPresentation ->
                            ErrorBottomSheetFragment().apply {
                                arguments = ErrorBottomSheetFragmentArgs(
                                    errorBottomSheetPresentation
                                ).toBundle()
                            }.show(
                                activity.supportFragmentManager,
                                ErrorBottomSheetFragment::class.simpleName
                            )
                        }
                    }.getOrThrow()
                    // On success the PIN is returned exactly as the user entered it.
                    pin
                }
            ?: throw IllegalArgumentException("Pin validation failed")
    }


    /**
     * Bridges the dialog's OK message into the waiting coroutine. It stores the PIN first and then
     * resumes the coroutine exactly once for each message it handles.
     */
    private class OnOkClickedHandler(
        val pinProvider: PinProvider,
        val benutzer: Benutzer,
        val continuation: Continuation<CharArray>
    ) : Handler(Looper.getMainLooper()) {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val data = msg.data
            if (data != null) {
                // The whole dialog bundle is also handed to the task manager, so later HBCI tasks
                // can use the same PIN data.
                HbciTransactionTaskManager.getInstance().setPinData(data)
                val savePin = data.getBoolean("INTENT_EXTRA_SAVE_PIN", false)
                // A missing PIN becomes an empty array, which is still saved and passed on to
                // validation.
                val pin = data.getCharArray("INTENT_EXTRA_PIN") ?: CharArray(0)
                // The save flag decides both the permission and the storage type. When it is true
                // the PIN is saved as PERSISTANT, otherwise as SESSION.
                pinProvider.setPermission(savePin, benutzer.id)
                pinProvider.savePin(
                    pin,
                    if (savePin) Benutzer.PinType.PERSISTANT else Benutzer.PinType.SESSION,
                    benutzer.id
                )
                continuation.resume(pin)
            } else {
                // Without message data there is no PIN, so the coroutine resumes with an exception
                // and execute returns a failed Result.
                continuation.resumeWithException(
                    IllegalArgumentException("Message data null")
                )
            }
        }
    }

    companion object {
        /**
         * This id is passed to the task helper and comes back as requestId in onHbciPostExecute,
         * which does not check it.
         */
        private const val REQUEST_ID_LOGIN = 2
    }
}
