/*
 * Robolectric test of GiroGoLoadCardActivity started with nothing to load. It expects the NFC
 * progress label to show its description text, the retry area to be gone, and back to finish the
 * activity.
 */
package com.jaldavik.smob.android.girogo

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.jaldavik.mobile.android.base.app.AppStatus
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.TestBankingApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The card load screen without a running load (no NFC load engine here): the hint, no retry, and it can be left. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBankingApplication::class)
class GiroGoLoadCardTest {

    @Before
    fun setUp() {
        // AppStatus.appStartedLegally is static, so tearDown clears it or later tests would see it
        // still set.
        AppStatus.appStartedLegally = true
    }

    @After
    fun tearDown() {
        AppStatus.appStartedLegally = false
    }

    @Test
    fun withoutALoadTheScreenShowsItsHintAndCanBeLeft() {
        val activity = Robolectric.buildActivity(GiroGoLoadCardActivity::class.java).setup().get()
        // Runs the work queued on the main looper during setup before the views are read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(activity.getString(R.string.nfc_transaction_description),
            activity.findViewById<TextView>(R.id.nfc_main_progress_label).text.toString())
        // The container is expected to be GONE rather than INVISIBLE, so it takes up no space.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.nfc_retry_container).visibility)

        // With nothing loading, back does not hold the screen and it finishes.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
