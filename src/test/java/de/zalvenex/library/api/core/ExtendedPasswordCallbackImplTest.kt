/*
 * Uses ExtendedPasswordCallbackImpl the way the card side does, calling its request and
 * wrong-password hooks with Consumer objects, while the test plays the user through
 * setPasswordAndProceedIfPossible and the can property. Secrets delivered to the card are gathered
 * in sent and notices to the user in told, and each test checks their order. A request can come
 * before or after the secret is set, and whichever arrives first waits for the other.
 */
package de.zalvenex.library.api.core

import de.zalvenex.eid.core.api.callbacks.PasswordCallback
import de.zalvenex.eid.core.api.passwords.CardAccessNumber
import de.zalvenex.eid.core.api.passwords.PersonalIdentificationNumber
import de.zalvenex.eid.core.support.Consumer
import de.zalvenex.library.api.CheckFailedReason
import de.zalvenex.library.api.SecretWrong
import de.zalvenex.library.api.SharedPasswordHandlingCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

/** The eID PIN and CAN handling: a secret the card asks for before the user gave it, wrong PINs and CANs. */
class ExtendedPasswordCallbackImplTest {

    /**
     * Receives SecretWrong and CheckFailedReason values in the order the callback reports them.
     */
    private val told = mutableListOf<Any>()
    private val callback = ExtendedPasswordCallbackImpl<PersonalIdentificationNumber>().apply {
        passwordHandlingCallback = object : SharedPasswordHandlingCallback {
            override fun onSecretWrong(triesLeft: SecretWrong) { told += triesLeft }
            override fun onEidCardCheckFailed(failedReason: CheckFailedReason) { told += failedReason }
        }
    }
    private val sent = mutableListOf<Any>()
    /**
     * Every consumer appends to the same sent list, so one list shows the order in which PIN and
     * CAN reach the card.
     */
    private val toCard = Consumer<PersonalIdentificationNumber> { sent += it }
    private val canToCard = Consumer<CardAccessNumber> { sent += it }

    @Test
    fun aPinAskedForEarlyGoesToTheCardOnceGiven() {
        callback.onPasswordRequired(toCard)
        // No PIN is set yet, so the request is kept and nothing goes to the card.
        assertEquals(emptyList<Any>(), sent)
        val pin = SecretGenerator.pinFromIntArray(intArrayOf(1, 2, 3, 4, 5, 6))
        // sixthDigit reads the sixth position of the built PIN, which is 6 for the digits 1 to 6.
        assertEquals(6, pin.sixthDigit)
        callback.setPasswordAndProceedIfPossible(pin)
        assertEquals(listOf<Any>(pin), sent)
        // Once set, the PIN answers a later request without the user giving it again, so it is
        // sent twice.
        callback.onPasswordRequired(toCard)
        assertEquals(listOf<Any>(pin, pin), sent)
    }

    @Test
    fun aPinRetryAskedForWhileTheWrongPinIsSentGetsTheNextPin() {
        val retryToCard = Consumer<PersonalIdentificationNumber> { sent += it }
        // The first consumer reports the PIN as wrong from inside the send, so a retry request is
        // already waiting before that call returns, and the first PIN never lands in sent.
        callback.onPasswordRequired { callback.onWrongPassword(PasswordCallback.TriesLeft.TWO, retryToCard) }
        callback.setPasswordAndProceedIfPossible(SecretGenerator.pinFromIntArray(intArrayOf(1, 2, 3, 4, 5, 6)))
        val pin = SecretGenerator.pinFromIntArray(intArrayOf(6, 5, 4, 3, 2, 1))
        callback.setPasswordAndProceedIfPossible(pin)
        // Only the second PIN arrives, at the retry consumer; the wrong PIN is not handed on
        // again.
        assertEquals(listOf<Any>(pin), sent)
    }

    @Test
    fun wrongPinsAndCansTellWhatIsNeededNext() {
        // TWO asks for the PIN again, ONE asks for CAN and PIN, a CAN request alone reports that
        // same need as a check failure, and a wrong CAN asks for both again.
        callback.onWrongPassword(PasswordCallback.TriesLeft.TWO, toCard)
        callback.onWrongPassword(PasswordCallback.TriesLeft.ONE, toCard)
        callback.onCanRequired(canToCard)
        callback.onCanWrong(canToCard)
        assertEquals(listOf<Any>(
            SecretWrong.PIN_WRONG_TWO_PIN_TRIES_LEFT_PIN_REQUIRED,
            SecretWrong.PIN_WRONG_ONE_PIN_TRY_LEFT_CAN_PIN_REQUIRED,
            CheckFailedReason.ONE_PIN_TRY_LEFT_CAN_PIN_REQUIRED,
            SecretWrong.CAN_WRONG_CAN_PIN_REQUIRED
        ), told)

        val can = SecretGenerator.canFromIntArray(intArrayOf(9, 8, 7, 6, 5, 4))
        val pin = SecretGenerator.pinFromIntArray(intArrayOf(1, 2, 3, 4, 5, 6))
        // The CAN is stored first, and setting the PIN then serves the consumers still waiting
        // from the calls above, PIN before CAN, passing the same objects on.
        callback.can = can
        callback.setPasswordAndProceedIfPossible(pin)
        assertSame(pin, sent[0])
        assertSame(can, sent[1])
    }
}
