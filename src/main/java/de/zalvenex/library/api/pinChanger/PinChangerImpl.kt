/*
 * Runs a PIN change on the card. changeFiveDigitPin first rebuilds the status, result and password
 * callbacks so they forward to the caller's PinChangerCallback, then gets a card provider. It then
 * either builds and starts a core transport-PIN change or, when a sixth old-PIN digit was set,
 * hands over to SixDigitPinChangerImpl. passwordCallback holds the old PIN and any CAN and is
 * shared by setCan, the core process and stop. initVariables reuses the current passwordCallback,
 * so a CAN set before the call carries into it, while stop replaces the callback and discards the
 * CAN.
 */
package de.zalvenex.library.api.pinChanger

import android.app.Activity

import de.zalvenex.eid.callback.CallbackDispatcher
import de.zalvenex.eid.core.api.FactoryProvider
import de.zalvenex.eid.core.api.callbacks.CardStatusCallback
import de.zalvenex.eid.core.api.callbacks.ResultCallback
import de.zalvenex.eid.core.api.passwords.TransportPIN
import de.zalvenex.eid.core.api.process.CoreProcess
import de.zalvenex.library.api.Can
import de.zalvenex.library.api.CheckFailedReason
import de.zalvenex.library.api.GlobalKodein
import de.zalvenex.library.api.SecretWrong
import de.zalvenex.library.api.SharedPasswordHandlingCallback
import de.zalvenex.library.api.authentication.Pin
import de.zalvenex.library.api.core.CardProviderFactory
import de.zalvenex.library.api.core.CardStatusCallbackImpl
import de.zalvenex.library.api.core.CoreCommunicator
import de.zalvenex.library.api.core.ExtendedPasswordCallbackImpl
import de.zalvenex.library.api.core.NewPinCallbackImpl
import de.zalvenex.library.api.core.SecretGenerator
import de.zalvenex.library.api.util.LogUtil

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance

import app.strings.O

internal class PinChangerImpl : PinChanger, KodeinAware {

    /**
     * Loaded lazily, so the instance() delegates below resolve only on first access.
     */
    override val kodein: Kodein by lazy { GlobalKodein.kodein }
    private val callbackDispatcher: CallbackDispatcher by instance()
    private val cardProviderFactory: CardProviderFactory by instance()

    internal var cardStatusCallback: CardStatusCallback? = null
    internal var resultCallback: ResultCallback? = null
    internal var passwordCallback = ExtendedPasswordCallbackImpl<TransportPIN>()
    internal var coreProcess: CoreProcess? = null
    private val logger = LogUtil.getLogger(javaClass)
    /**
     * Non-null only between the test setter and the next changeFiveDigitPin or stop; it selects
     * the six-digit path.
     */
    internal var sixthDigitOfOldPin: Int? = null
    private var sixDigitPinChanger: SixDigitPinChangerImpl? = null

    override fun changeFiveDigitPin(oldFiveDigitPin: TPin, newSixDigitPin: Pin, activity: Activity, pinChangerCallback: PinChangerCallback) {
        // Runs before anything else so that the builder below receives fresh callbacks; it also
        // stores the old PIN in passwordCallback.
        initVariables(oldFiveDigitPin, pinChangerCallback)

        // With AndroidNfcCardProviderFactory, a null result comes only after the lambda has
        // reported NFC_NOT_ACTIVATED, so returning here needs no further report.
        val cardProvider = cardProviderFactory.create(activity) {
            pinChangerCallback.onProcessTerminated(TerminationReason.NFC_NOT_ACTIVATED)
        } ?: return

        if (sixthDigitOfOldPin != null) {
            logger.warn("A six-digit old PIN was entered. Starting six-digit to six-digit PIN change now. This feature is for testing only, please do not attempt to use it in production. Any consecutive call of changeFiveDigitPin() will again assume a five-digit-PIN for the old PIN.")
            val sixDigitPinChanger = SixDigitPinChangerImpl()
            this.sixDigitPinChanger = sixDigitPinChanger
            val can = passwordCallback.can
            if (can != null) {
                logger.warn("Found previously set CAN which will be used for six digit PIN change")
                sixDigitPinChanger.setCan(can)
            }
            // Appends the test digit to the old digits; for example, 1,2,3,4,5 plus 6 gives the
            // six-digit PIN 1,2,3,4,5,6.
            sixDigitPinChanger.changeSixDigitPin(Pin(oldFiveDigitPin.tpin.plus(sixthDigitOfOldPin!!)), Pin(newSixDigitPin.pin), activity, pinChangerCallback)
            // Cleared so that the next call falls back to a five-digit change.
            sixthDigitOfOldPin = null
        } else {
            logger.info("Will try a 5-digit to 6-digit PIN change")
            // The core configuration is derived from the card provider obtained above.
            val newPinCallbackStep = FactoryProvider.createProcessFactory().changeTransportPin().config(CoreCommunicator.getCoreConfig(cardProvider))
            val newPin = SecretGenerator.pinFromIntArray(newSixDigitPin.pin)

            // Kept in coreProcess so that stop can halt it.
            coreProcess = newPinCallbackStep.newPinCallback(NewPinCallbackImpl(newPin)).cardProvider(cardProvider).callbackDispatcher(callbackDispatcher).cardStatusCallback(cardStatusCallback).resultCallback(resultCallback).passwordCallback(passwordCallback).build()
            coreProcess?.start()
        }
    }

    override fun _useForTestingOnlySetSixthDigitOfOldPin(sixthDigitOfOldPin: Int) {
        this.sixthDigitOfOldPin = sixthDigitOfOldPin
        logger.warn("Sixth digit for old PIN was set. Use this for testing only.")
    }

    private fun initVariables(oldFiveDigitPin: TPin, pinChangerCallback: PinChangerCallback) {
        // Only the EXPIRED and DEACTIVATED handlers also call stop; the other three only report
        // the reason.
        cardStatusCallback = CardStatusCallbackImpl(
            { pinChangerCallback.onEidCardCheckFailed(CheckFailedReason.UNAUTHORIZED) },
            { pinChangerCallback.onEidCardCheckFailed(CheckFailedReason.INVALID) },
            { pinChangerCallback.onEidCardCheckFailed(CheckFailedReason.DAMAGED) },
            {
                pinChangerCallback.onEidCardCheckFailed(CheckFailedReason.EXPIRED)
                stop()
            },
            {
                pinChangerCallback.onEidCardCheckFailed(CheckFailedReason.DEACTIVATED)
                stop()
            }
        )
        resultCallback = object : ResultCallback {
            override fun onSuccess() {
                pinChangerCallback.onSuccess()
            }

            override fun onELNotSupported() {
                pinChangerCallback.onProcessTerminated(TerminationReason.EXTENDED_LENGTH_UNSUPPORTED)
            }

            override fun onError() {
                logger.error(O.a(8043))
                pinChangerCallback.onProcessTerminated(TerminationReason.GENERAL_ERROR)
            }

            // Nothing is forwarded here, so the caller receives no callback when the core process
            // stops.
            override fun onStopped() {
                logger.error("onStopped from core during PinChanger. no cb called.")
            }
        }
        // Converts the old five-digit PIN into the core's TransportPIN form.
        initPasswordHandlingCallback(pinChangerCallback, SecretGenerator.transportPinFromIntArray(oldFiveDigitPin.tpin))
    }


    /**
     * A wrong secret or a failed card check is reported to the caller and then ends the whole
     * change through stop.
     */
    private fun initPasswordHandlingCallback(pinChangerCallback: PinChangerCallback, transportPinObject: TransportPIN) {
        val passwordHandlingCallback = object : SharedPasswordHandlingCallback {
            override fun onSecretWrong(triesLeft: SecretWrong) {
                pinChangerCallback.onSecretWrong(triesLeft)
                stop()
            }

            override fun onEidCardCheckFailed(failedReason: CheckFailedReason) {
                pinChangerCallback.onEidCardCheckFailed(failedReason)
                stop()
            }
        }
        passwordCallback.passwordHandlingCallback = passwordHandlingCallback
        // Hands the old PIN to the shared callback before any core process exists.
        passwordCallback.setPasswordAndProceedIfPossible(transportPinObject)
    }

    override fun setCan(can: Can) {
        // Stored for the five-digit path and also passed to a running six-digit changer, if there
        // is one.
        passwordCallback.can = SecretGenerator.canFromIntArray(can.can)
        sixDigitPinChanger?.setCan(can)
    }

    /**
     * Stops whichever path is running. Replacing passwordCallback drops the stored PIN, CAN and
     * handler, so a later change must supply the CAN again.
     */
    override fun stop() {
        coreProcess?.stop()
        sixDigitPinChanger?.stop()
        sixDigitPinChanger = null
        passwordCallback = ExtendedPasswordCallbackImpl()
        sixthDigitOfOldPin = null
    }
}
