/*
 * Starts the PIN unlock activity for user 7, enters a three-character PIN in both fields, presses
 * enter, and then reads the error on the PIN layout. The before step marks the app as legally
 * started and adds the user to the shared DataManager. The after step undoes both, since they live
 * beyond a single test.
 */
package com.jaldavik.mobile.android.pinmanagement

import android.content.Intent
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jaldavik.mobile.android.base.app.AppStatus
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.TestBankingApplication
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.model.Benutzer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The PIN unlock screen refuses a PIN shorter than the rules allow before any job runs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBankingApplication::class)
class PinUnlockActivityTest {

    /**
     * Id 7 is what the intent's benutzerId extra refers to.
     */
    private val user = Benutzer().apply { setId(7) }

    @Before
    fun setUp() {
        AppStatus.appStartedLegally = true
        DataManager.getInstance().mBenutzer.add(user)
    }

    @After
    fun tearDown() {
        // The same user object is removed, because the DataManager's list is shared between tests.
        DataManager.getInstance().mBenutzer.remove(user)
        AppStatus.appStartedLegally = false
    }

    @Test
    fun aTooShortPinIsRefused() {
        // The benutzerId extra is a Long, 7L, matching the id given to the user above.
        val intent = Intent(RuntimeEnvironment.getApplication(), PinUnlockActivity::class.java).putExtra("benutzerId", 7L)
        val controller = Robolectric.buildActivity(PinUnlockActivity::class.java, intent)
        // The theme is set before setup, because the Material text fields in the layout need a
        // Material Components theme.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.setup().get()

        activity.findViewById<TextInputEditText>(R.id.pin_input_edit).setText("123")
        activity.findViewById<TextInputEditText>(R.id.pin_confirmation_edit).setText("123")
        // The PIN is entered twice, so the length rule is the only one it breaks.
        activity.findViewById<android.view.View>(R.id.btn_pin_management_enter).performClick()

        // The expected text is the too-short message formatted with 5 as the minimum length.
        assertEquals(activity.getString(R.string.pin_management_pin_too_short, 5),
            activity.findViewById<TextInputLayout>(R.id.pin_input_layout).error.toString())
    }
}
