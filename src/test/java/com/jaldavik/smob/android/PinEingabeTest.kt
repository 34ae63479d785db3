/*
 * Starts PinEingabe with a user id and InputRules in the intent, types a PIN into the field and
 * presses OK. A fitting PIN finishes the activity with RESULT_OK and returns both the PIN and the
 * user id. A short or empty PIN keeps the activity open and shows a toast naming the problem.
 * InputRules takes three numbers, which the tests set to 1, 5, 5 and to 1, 0, 0.
 */
package com.jaldavik.smob.android

import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import unnamed.InputRules

/** The PIN entry: a PIN that breaks the input rules is refused, a fitting one is returned. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBankingApplication::class)
class PinEingabeTest {

    /**
     * The extras are put under literal key strings, while the result below is read with
     * PinEingabe's constants.
     */
    private fun launch(rules: InputRules): PinEingabe {
        val intent = Intent(RuntimeEnvironment.getApplication(), PinEingabe::class.java)
            .putExtra("INTENT_EXTRA_BENUTZERKENNUNG", "user1")
            .putExtra("INTENT_EXTRA_INPUTRULES", rules)
        // setup() runs the activity to resumed, so its views exist when enter looks them up.
        return Robolectric.buildActivity(PinEingabe::class.java, intent).setup().get()
    }

    private fun enter(activity: PinEingabe, pin: String) {
        activity.findViewById<EditText>(R.id.edittext_pin).setText(pin)
        // performClick runs the OK handler at once on the test thread, so the result can be
        // checked right after.
        activity.findViewById<Button>(R.id.pin_eingabe_ok).performClick()
    }

    @Test
    fun aPinOfTheRightLengthIsReturned() {
        // With the rules 1, 5, 5, a five-digit PIN is accepted.
        val activity = launch(InputRules(1, 5, 5))
        enter(activity, "12345")

        assertTrue(activity.isFinishing)
        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals("12345", result.resultIntent.getStringExtra(PinEingabe.INTENT_EXTRA_PIN))
        assertEquals("user1", result.resultIntent.getStringExtra(PinEingabe.INTENT_EXTRA_BENUTZERKENNUNG))
    }

    @Test
    fun aShortPinIsRefused() {
        val activity = launch(InputRules(1, 5, 5))
        // Three digits under the rules that accept five are refused, and the message carries the
        // 5.
        enter(activity, "123")

        assertFalse(activity.isFinishing)
        assertEquals(activity.getString(R.string.pin_error_minlaenge_exact, 5), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anEmptyPinAsksForOne() {
        // With 0, 0 in the rules, an empty PIN still gets the message asking for a PIN rather than
        // a length message.
        val activity = launch(InputRules(1, 0, 0))
        enter(activity, "")

        assertFalse(activity.isFinishing)
        assertEquals(activity.getString(R.string.bitte_pin_eingeben), ShadowToast.getTextOfLatestToast())
    }
}
