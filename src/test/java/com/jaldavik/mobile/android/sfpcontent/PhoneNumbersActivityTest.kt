/*
 * Starts the phone numbers screen from an intent carrying one PhoneData entry and a title, then
 * checks the rendered entry and the dial request its button sends. AppStatus.appStartedLegally is
 * a static field, so it is set before each test and cleared after it to keep the value from
 * reaching other test classes. Robolectric records started activities, so the click's intent is
 * read back and no call is placed.
 */
package com.jaldavik.mobile.android.sfpcontent

import android.content.Intent
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.jaldavik.mobile.android.base.app.AppStatus
import com.jaldavik.mobile.android.base.app.BaseAppTest
import com.jaldavik.mobile.android.sfpcontent.response.PhoneData
import com.jaldavik.smob.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The phone numbers screen: the numbers it is given, each dialled from its button. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseAppTest.TestApplication::class)
class PhoneNumbersActivityTest {

    @Before
    fun startedAsTheLauncherStartsIt() {
        AppStatus.appStartedLegally = true
    }

    @After
    fun tearDown() {
        AppStatus.appStartedLegally = false
    }

    @Test
    fun aGivenNumberIsShownAndDialled() {
        val lockLine = PhoneData().apply {
            name = "Kartensperre"
            number = "+49 (116) 116"
        }
        // setup() later runs create, start and resume, so the container is filled from these
        // extras before any view is looked up.
        val intent = Intent(RuntimeEnvironment.getApplication(), PhoneNumbersActivity::class.java)
            .putExtra(PhoneNumbersActivity.INTENT_KEY_PHONE_DATA, arrayListOf(lockLine))
            .putExtra(PhoneNumbersActivity.INTENT_KEY_TITLE, "Sperren")
        val activity = Robolectric.buildActivity(PhoneNumbersActivity::class.java, intent).setup().get()

        val entries = activity.findViewById<LinearLayout>(R.id.layout_phone_numbers_container)
        assertEquals(1, entries.childCount)
        assertEquals("Kartensperre", entries.getChildAt(0).findViewById<TextView>(R.id.phone_numbers_entry_name).text.toString())
        entries.getChildAt(0).findViewById<Button>(R.id.phone_numbers_entry_button_rufnummer).performClick()

        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The dial URI holds the number without its spaces and brackets: "+49 (116) 116" becomes
        // tel:+49116116.
        assertEquals("tel:+49116116", dial.data.toString())
    }
}
