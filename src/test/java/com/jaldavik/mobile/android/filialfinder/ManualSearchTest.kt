package com.jaldavik.mobile.android.filialfinder

import android.app.Activity
import android.os.Looper
import android.widget.AutoCompleteTextView
import com.jaldavik.smob.android.R
import com.jaldavik.mobile.android.base.app.AppStatus
import com.jaldavik.mobile.android.base.app.BaseAppTest
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The branch finder's address search: an address with no match found, a blank search. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseAppTest.TestApplication::class)
class ManualSearchTest {

    @Before
    fun startedAsTheLauncherStartsIt() {
        AppStatus.appStartedLegally = true
    }

    @After
    fun tearDown() {
        AppStatus.appStartedLegally = false
    }

    @Test
    fun anAddressWithNoMatchSaysNoneWasFound() {
        val activity = Robolectric.buildActivity(ManualSearch::class.java).setup().get()
        activity.findViewById<AutoCompleteTextView>(R.id.autocomplete_location).setText("Nirgendwostraße 1")
        activity.findViewById<android.view.View>(R.id.button_search).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(activity.getString(R.string.fifi_toast_keine_adressen_gefunden), ShadowToast.getTextOfLatestToast())
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun aBlankSearchClosesWithoutAnAddress() {
        val activity = Robolectric.buildActivity(ManualSearch::class.java).setup().get()
        activity.findViewById<android.view.View>(R.id.button_search).performClick()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
