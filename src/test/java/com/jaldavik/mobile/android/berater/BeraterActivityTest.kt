/*
 * Starts BeraterActivity under Robolectric with an advisor placed in the BeraterStore singleton,
 * then reads the rendered screen. Fields holding only spaces hide their rows, the two address
 * lines given are joined with a newline, and tapping the phone button starts an ACTION_DIAL intent
 * with a tel URI. setUp sets AppStatus.appStartedLegally before the activity is built, and
 * tearDown clears it again.
 */
package com.jaldavik.mobile.android.berater

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.jaldavik.mobile.android.base.app.AppStatus
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.TestBankingApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.BeraterData
import unnamed.BeraterStore

/** The advisor screen: blank details hide their rows, the address joins its lines, the phone opens the dialer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBankingApplication::class)
class BeraterActivityTest {

    @Before
    fun setUp() {
        // The flag is a static, so tearDown resets it to keep it from carrying over into other
        // tests in the same process.
        AppStatus.appStartedLegally = true
        BeraterStore.getInstance().berater = BeraterData().apply {
            name = "Erika Muster"
            phone = "0123 456"
            // phoneInfo and fax hold only whitespace and their rows are expected GONE, so blank
            // counts as empty; addressLine2 is never set, and the address shows no empty line for
            // it.
            phoneInfo = " "
            fax = "  "
            addressLine1 = "Filiale Mitte"
            addressLine3 = "Hauptstr. 1"
        }
    }

    @After
    fun tearDown() {
        AppStatus.appStartedLegally = false
    }

    @Test
    fun theAdvisorIsShownWithoutItsBlankRows() {
        val controller = Robolectric.buildActivity(BeraterActivity::class.java)
        // The theme has to be set before setup() runs onCreate, because Material components refuse
        // to inflate without a MaterialComponents theme.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.setup().get()

        assertEquals("Erika Muster", activity.findViewById<TextView>(R.id.sfp_berater_name_title).text.toString())
        assertEquals("Filiale Mitte\nHauptstr. 1", activity.findViewById<TextView>(R.id.tv_berater_adresse).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.berater_layout_fax).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.layout_berater_phone_info).visibility)
        // The contact button row is expected hidden for this advisor as well.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.layout_button_contact_kontakt).visibility)

        val phone = activity.findViewById<Button>(R.id.button_berater_phone)
        assertEquals("0123 456", phone.text.toString())
        phone.performClick()
        // Robolectric records the intent the click started instead of launching it, so no dialer
        // app has to exist.
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel", dial.data!!.scheme)
    }
}
