/*
 * A Robolectric test that starts ContactDataPrivacyActivity with an acceptance extra and checks
 * that the checkbox shows it. It then leaves with back and reads the result the activity set. The
 * static AppStatus.appStartedLegally flag is raised before each test and lowered after, since it
 * is shared by all tests running in the same process.
 */
package com.jaldavik.mobile.android.sfpcontent

import android.app.Activity
import android.content.Intent
import android.widget.CheckBox
import org.robolectric.RuntimeEnvironment
import com.jaldavik.smob.android.R
import com.jaldavik.mobile.android.base.app.AppStatus
import com.jaldavik.mobile.android.base.app.BaseAppTest
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** The contact form's privacy screen: it shows the caller's acceptance and hands back the choice. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseAppTest.TestApplication::class)
class ContactDataPrivacyActivityTest {

    @Before
    fun startedAsTheLauncherStartsIt() {
        // Set before the activity is built, as a start through the app's launcher would leave it.
        AppStatus.appStartedLegally = true
    }

    @After
    fun tearDown() {
        AppStatus.appStartedLegally = false
    }

    @Test
    fun backHandsTheChangedAcceptanceBack() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ContactDataPrivacyActivity::class.java)
            .putExtra("RESULT_EXTRA_ACCEPT", true)
        // setup() runs the lifecycle through resume, so the checkbox already reflects the extra.
        val activity = Robolectric.buildActivity(ContactDataPrivacyActivity::class.java, intent).setup().get()
        val accept = activity.findViewById<CheckBox>(R.id.cb_accept_dataprivacy)
        assertTrue(accept.isChecked)

        accept.isChecked = false
        activity.onBackPressed()

        // Back hands the cleared box back as RESULT_OK with the extra false. Because
        // getBooleanExtra defaults to true here, a missing extra also fails the check.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertFalse(shadowOf(activity).resultIntent.getBooleanExtra("RESULT_EXTRA_ACCEPT", true))
    }
}
