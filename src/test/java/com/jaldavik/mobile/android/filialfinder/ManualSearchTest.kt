/*
 * Drives the ManualSearch activity under Robolectric: text is typed into the location field, a
 * search starts by button or by Enter, and the geocoder's result is then supplied by hand.
 * AppStatus.appStartedLegally is raised before each test and lowered after it, so the flag does
 * not leak into other tests. geocoderAnswers reads the activity's private geocodeTask by
 * reflection and sets its addresses. It then posts MESSAGE_DONE to the task's handler and drains
 * the main looper, so the activity has reacted before the assertions run.
 */
package com.jaldavik.mobile.android.filialfinder

import android.app.Activity
import android.location.Address
import android.os.Looper
import android.view.KeyEvent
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
import org.robolectric.util.ReflectionHelpers
import unnamed.GeocodeTask
import java.util.Locale

/** The branch finder's address search: an address with no match found, Enter before the result, a blank search. */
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
        // setup() takes the activity through create, start and resume, so its views exist and can
        // be found.
        val activity = Robolectric.buildActivity(ManualSearch::class.java).setup().get()
        activity.findViewById<AutoCompleteTextView>(R.id.autocomplete_location).setText("Nirgendwostraße 1")
        activity.findViewById<android.view.View>(R.id.button_search).performClick()
        // No address is passed, so the task's address list is empty.
        geocoderAnswers(activity)

        assertEquals(activity.getString(R.string.fifi_toast_keine_adressen_gefunden), ShadowToast.getTextOfLatestToast())
        // On an empty result the activity shows the toast and does not finish.
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun enterBeforeTheGeocoderAnswersReturnsTheAddressItFinds() {
        val activity = Robolectric.buildActivity(ManualSearch::class.java).setup().get()
        val input = activity.findViewById<AutoCompleteTextView>(R.id.autocomplete_location)
        input.setText("Hauptstraße 1, Bonn")
        // Only the ACTION_DOWN event of Enter is dispatched, and no button is clicked.
        input.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        val found = Address(Locale.GERMANY).apply { countryCode = "DE" }
        geocoderAnswers(activity, found)

        // A found address comes back with RESULT_FIRST_USER, and the Address object itself travels
        // under the "location" extra.
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(activity).resultCode)
        assertEquals(found, shadowOf(activity).resultIntent.getParcelableExtra<Address>("location"))
    }

    /** The geocoder has no service under Robolectric: its answer to the latest search is given here. */
    private fun geocoderAnswers(activity: ManualSearch, vararg found: Address) {
        // The field is read by its name "geocodeTask", so renaming that field in ManualSearch
        // breaks this helper at run time.
        val task = ReflectionHelpers.getField<GeocodeTask>(activity, "geocodeTask")
        task.addresses = found.toList()
        // sendEmptyMessage only queues the message. It is handled when the looper is idled on the
        // next line.
        task.resultHandler.sendEmptyMessage(GeocodeTask.MESSAGE_DONE)
        // Idling runs every queued main-thread message, which includes the done message and
        // whatever the activity posts in reply.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aBlankSearchClosesWithoutAnAddress() {
        val activity = Robolectric.buildActivity(ManualSearch::class.java).setup().get()
        // The location field is left empty when Search is clicked.
        activity.findViewById<android.view.View>(R.id.button_search).performClick()

        assertTrue(activity.isFinishing)
        // With nothing to look up, the activity finishes with RESULT_CANCELED and no result
        // intent.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
