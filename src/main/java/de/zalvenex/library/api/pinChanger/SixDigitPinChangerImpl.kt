/*
 * Changes an eID card's six-digit PIN by building a change-PIN core process from the card
 * provider, the new PIN and a set of callbacks, then starting it. changeSixDigitPin first builds
 * the card-status, result and password callbacks, which forward core events to the caller's
 * PinChangerCallback, and hands the old PIN to the password callback. Only then does it build the
 * process, since the builder reads those fields. Fatal card states, a wrong secret and a failed
 * card check end the run through stop(), which halts the process and swaps in a fresh password
 * callback.
 */
package de.zalvenex.library.api.pinChanger

import android.app.Activity
import de.zalvenex.eid.callback.CallbackDispatcher
import de.zalvenex.eid.core.api.FactoryProvider
import de.zalvenex.eid.core.api.callbacks.CardStatusCallback
import de.zalvenex.eid.core.api.callbacks.ResultCallback
import de.zalvenex.eid.core.api.passwords.CardAccessNumber
import de.zalvenex.eid.core.api.passwords.PersonalIdentificationNumber
import de.zalvenex.eid.core.api.process.CoreProcess
import de.zalvenex.library.api.CheckFailedReason
import de.zalvenex.library.api.GlobalKodein
import de.zalvenex.library.api.SecretWrong
import de.zalvenex.library.api.Can
import de.zalvenex.library.api.SharedPasswordHandlingCallback
import de.zalvenex.library.api.authentication.Pin
import de.zalvenex.library.api.core.CardProviderFactory
import de.zalvenex.library.api.core.CardStatusCallbackImpl
import de.zalvenex.library.api.core.CoreCommunicator
import de.zalvenex.library.api.core.ExtendedPasswordCallbackImpl
import de.zalvenex.library.api.core.NewPinCallbackImpl
import de.zalvenex.library.api.core.SecretGenerator
import de.zalvenex.library.api.util.LogUtil
import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance
import app.strings.O

class SixDigitPinChangerImpl : SixDigitPinChanger, KodeinAware {
    override val kodein by lazy { GlobalKodein.kodein }

    private val callbackDispatcher by instance<CallbackDispatcher>()
    private val cardProviderFactory by instance<CardProviderFactory>()
    /**
     * Holds the latest run's process and stays null until changeSixDigitPin gets past the card
     * provider check.
     */
    internal var coreProcess: CoreProcess? = null
    internal var cardStatusCallback: CardStatusCallback? = null
    internal var resultCallback: ResultCallback? = null

    /**
     * stop() replaces this object, so a CAN set after a stop lands on the new instance, not on the
     * one the stopped process was built with.
     */
    internal var passwordCallback = ExtendedPasswordCallbackImpl<PersonalIdentificationNumber>()
    private val logger = LogUtil.getLogger(javaClass)

    override fun changeSixDigitPin(oldSixDigitPin: Pin, newSixDigitPin: Pin, activity: Activity, pinChangerCallback: PinChangerCallback) {
        initVariables(oldSixDigitPin, pinChangerCallback)

        // If create yields null, nothing is built or started, but initVariables has already placed
        // the old PIN in passwordCallback.
        val cardProvider = cardProviderFactory.create(activity) {
            pinChangerCallback.onProcessTerminated(TerminationReason.NFC_NOT_AVAILABLE)
        } ?: return


        val config = CoreCommunicator.getCoreConfig(cardProvider)

        val newPinCallback = NewPinCallbackImpl(SecretGenerator.pinFromIntArray(newSixDigitPin.pin))

        // The builder reads cardStatusCallback, resultCallback and passwordCallback, so
        // initVariables must run before this chain or null callbacks would be passed.
        coreProcess = FactoryProvider.createProcessFactory().changePin().
            config(config).
            newPinCallback(newPinCallback).
            cardProvider(cardProvider).
            callbackDispatcher(callbackDispatcher).
            cardStatusCallback(cardStatusCallback).
            resultCallback(resultCallback).
            passwordCallback(passwordCallback).
            build()

        coreProcess?.start()
    }

    private fun initVariables(oldSixDigitPin: Pin, pinChangerCallback: PinChangerCallback) {
        // Lost and found only notify the caller. Invalid, blocked and deactivated cards are final,
        // so each of them also stops the process.
        cardStatusCallback = CardStatusCallbackImpl(
            { pinChangerCallback.onEidCardLost() },
            { pinChangerCallback.onEidCardFound() },
            {
                pinChangerCallback.onProcessTerminated(TerminationReason.INVALID_CARD)
                stop()
            },
            {
                pinChangerCallback.onProcessTerminated(TerminationReason.CARD_BLOCKED)
                stop()
            },
            {
                pinChangerCallback.onProcessTerminated(TerminationReason.CARD_DEACTIVATED)
                stop()
            }
        )
        resultCallback = object : ResultCallback {
            override fun onSuccess() {
                pinChangerCallback.onSuccess()
            }

            // Unlike the card-state cases, this termination does not call stop().
            override fun onELNotSupported() {
                pinChangerCallback.onProcessTerminated(TerminationReason.EXTENDED_LENGTH_UNSUPPORTED)
            }

            // An error ends the change for the caller; a stop is only logged.
            override fun onError() {
                logger.error(O.a(7933))
                pinChangerCallback.onProcessTerminated(TerminationReason.GENERAL_ERROR)
            }

            override fun onStopped() {
                logger.error("onStopped from core during PinChanger. no cb called.")
            }
        }

        // The old PIN is converted from the Pin's int array and handed to the password callback
        // before the process starts.
        val pinObject = SecretGenerator.pinFromIntArray(oldSixDigitPin.pin)
        initPasswordHandlingCallback(pinChangerCallback, pinObject)
    }

    private fun initPasswordHandlingCallback(pinChangerCallback: PinChangerCallback, pinObject: PersonalIdentificationNumber) {
        val passwordHandlingCallbackSixDigitPIN = object : SharedPasswordHandlingCallback {
            // Both outcomes report to the caller and then stop, so the run ends at the first wrong
            // secret or failed check.
            override fun onSecretWrong(triesLeft: SecretWrong) {
                pinChangerCallback.onSecretWrong(triesLeft)
                stop()
            }

            override fun onEidCardCheckFailed(failedReason: CheckFailedReason) {
                pinChangerCallback.onEidCardCheckFailed(failedReason)
                stop()
            }
        }
        passwordCallback.passwordHandlingCallback = passwordHandlingCallbackSixDigitPIN
        passwordCallback.setPasswordAndProceedIfPossible(pinObject)
    }

    /**
     * Converts the digit array into a card access number, while the CardAccessNumber overload
     * below takes one already built.
     */
    override fun setCan(can: Can) {
        val canObject = SecretGenerator.canFromIntArray(can.can)
        passwordCallback.can = canObject
    }

    override fun stop() {
        coreProcess?.stop()
        // The old instance, with its handler, PIN and CAN, is dropped here. The next
        // changeSixDigitPin installs a new handler and PIN on the new one.
        passwordCallback = ExtendedPasswordCallbackImpl()
    }

    fun setCan(can: CardAccessNumber) {
        passwordCallback.can = can
    }
}
