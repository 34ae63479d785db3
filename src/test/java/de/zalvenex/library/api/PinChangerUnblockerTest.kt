/*
 * Drives the PIN changers and the unblocker with a Robolectric activity and records each callback
 * as a string in events, so each test compares the order of those strings. Two tests go through
 * ZalvenexAuthenticationLibrary and end before any card is involved. The others start a changer
 * directly and then invoke, by hand, the status and result callbacks that starting a change leaves
 * on the changer. events is cleared after starting, so only those invoked callbacks are compared.
 */
package de.zalvenex.library.api

import android.app.Activity
import de.zalvenex.library.api.authentication.Pin
import de.zalvenex.library.api.pinChanger.PinChangerCallback
import de.zalvenex.library.api.pinChanger.PinChangerImpl
import de.zalvenex.library.api.pinChanger.SixDigitPinChangerImpl
import de.zalvenex.library.api.pinChanger.TPin
import de.zalvenex.library.api.pinChanger.TerminationReason
import de.zalvenex.library.api.unblock.Puk
import de.zalvenex.library.api.unblock.UnblockerCallback
import de.zalvenex.library.api.unblock.UnblockerCheckFailedReason
import de.zalvenex.library.api.unblock.UnblockerTerminationReason
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The PIN change and the unblocking as the library hands them out: without an NFC reader they end before the card; the card states a six-digit PIN change passes on; a core error ends either PIN change. */
@RunWith(RobolectricTestRunner::class)
class PinChangerUnblockerTest {

    /**
     * Each call takes this fully set-up activity as its argument.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Shared by every callback object in the class, and compared as a whole, so the order of
     * entries matters.
     */
    private val events = mutableListOf<String>()

    /**
     * Each hook records a fixed word or an enum name, so card events can be told apart from
     * termination and failure reasons.
     */
    private val pinChangerCallback = object : PinChangerCallback {
        override fun onSuccess() { events += "success" }
        override fun onProcessTerminated(terminationReason: TerminationReason) { events += terminationReason.name }
        // triesLeft is not recorded, only that the call happened.
        override fun onSecretWrong(triesLeft: SecretWrong) { events += "wrong" }
        override fun onEidCardCheckFailed(failedReason: CheckFailedReason) { events += failedReason.name }
        override fun onEidCardFound() { events += "found" }
        override fun onEidCardLost() { events += "lost" }
    }

    @Test
    fun pinChangeEndsWithoutNfc() {
        ZalvenexAuthenticationLibrary.pinChanger().changeFiveDigitPin(TPin(intArrayOf(1, 2, 3, 4, 5)), Pin(intArrayOf(1, 2, 3, 4, 5, 6)), activity,
            pinChangerCallback)
        // Exactly one event is recorded: the change terminates with NFC_NOT_ACTIVATED and no card
        // callback comes before it.
        assertEquals(listOf("NFC_NOT_ACTIVATED"), events)
    }

    @Test
    fun aSixDigitPinChangeTellsTheCardsStateAsTheCoreReportsIt() {
        val changer = SixDigitPinChangerImpl()
        // The !! below needs cardStatusCallback to be set once this call returns; anything emitted
        // while starting is cleared next.
        changer.changeSixDigitPin(Pin(intArrayOf(1, 2, 3, 4, 5, 6)), Pin(intArrayOf(6, 5, 4, 3, 2, 1)), activity, pinChangerCallback)
        events.clear()
        // Lost and found pass through as lost and found, and a wrong, blocked or deactivated card
        // arrives as INVALID_CARD, CARD_BLOCKED and CARD_DEACTIVATED.
        with(changer.cardStatusCallback!!) {
            onCardLost()
            onCardFound()
            onWrongCard()
            onCardBlocked()
            onCardDeactivated()
        }
        assertEquals(listOf("lost", "found", "INVALID_CARD", "CARD_BLOCKED", "CARD_DEACTIVATED"), events)
    }

    @Test
    fun aCoreErrorEndsThePinChange() {
        val fiveDigitChanger = PinChangerImpl()
        fiveDigitChanger.changeFiveDigitPin(TPin(intArrayOf(1, 2, 3, 4, 5)), Pin(intArrayOf(1, 2, 3, 4, 5, 6)), activity, pinChangerCallback)
        val sixDigitChanger = SixDigitPinChangerImpl()
        sixDigitChanger.changeSixDigitPin(Pin(intArrayOf(1, 2, 3, 4, 5, 6)), Pin(intArrayOf(6, 5, 4, 3, 2, 1)), activity, pinChangerCallback)
        events.clear()
        // onError on either changer's result callback ends the change with GENERAL_ERROR, once per
        // changer.
        fiveDigitChanger.resultCallback!!.onError()
        sixDigitChanger.resultCallback!!.onError()
        assertEquals(listOf("GENERAL_ERROR", "GENERAL_ERROR"), events)
    }

    @Test
    fun unblockingEndsWithoutNfc() {
        // In the same setting where the PIN change reports NFC_NOT_ACTIVATED, unblocking reports
        // GENERAL_ERROR.
        ZalvenexAuthenticationLibrary.unblocker().unblock(Puk(intArrayOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 0)), activity, object : UnblockerCallback {
            override fun onSuccess() { events += "success" }
            override fun onProcessTerminated(terminationReason: UnblockerTerminationReason) { events += terminationReason.name }
            override fun onPukWrong() { events += "wrong" }
            override fun onEidCardNotBlocked() { events += "not blocked" }
            override fun onEidCardFound() { events += "found" }
            override fun onEidCardLost() { events += "lost" }
            override fun onEidCardCheckFailed(failedReason: UnblockerCheckFailedReason) { events += failedReason.name }
        })
        assertEquals(listOf("GENERAL_ERROR"), events)
    }
}
