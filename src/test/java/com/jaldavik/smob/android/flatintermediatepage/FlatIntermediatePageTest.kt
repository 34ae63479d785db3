/*
 * Starts the intermediate page activity with the static start flag set. It fills its expanding
 * list through the Robolectric shadow and taps the first of its two offers. It then checks that
 * the expanded part shows, the preview hides and the offer's button starts the cloud connect
 * activity. A second case delivers an OK result for request code 10102 with no data and checks
 * that the activity stays open.
 */
package com.jaldavik.smob.android.flatintermediatepage

import android.app.Activity
import android.os.Looper
import android.view.View
import com.jaldavik.mobile.android.base.app.AppStatus
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.TestBankingApplication
import com.jaldavik.smob.android.cloud.CloudConnectActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The flat version's intermediate page: two offers; a tapped offer opens, its button starts the cloud connection. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBankingApplication::class)
class FlatIntermediatePageTest {

    @Before
    fun setUp() {
        // The flag is static, so it is set for each test and cleared afterwards.
        AppStatus.appStartedLegally = true
    }

    @After
    fun tearDown() {
        AppStatus.appStartedLegally = false
    }

    @Test
    fun aTappedOfferOpensAndItsButtonStartsTheCloudConnection() {
        val activity = Robolectric.buildActivity(FlatIntermediatePageActivity::class.java).setup().get()
        // This runs work posted during setup before the list is read.
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<FlatIntermediatePageExpandingListView>(R.id.intermediate_page_expanding_list_view)
        // Robolectric lays out no list rows by itself. populateItems builds them, so getChildAt(0)
        // returns the first row.
        shadowOf(list).populateItems()
        assertEquals(2, list.adapter.count)

        val row = list.getChildAt(0)
        // The click goes through the list's item-click path with position 0, which makes the first
        // row expand.
        list.performItemClick(row, 0, 0)

        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.intermediate_page_item_expanding).visibility)
        assertEquals(View.GONE, row.findViewById<View>(R.id.intermediate_page_item_textpreview).visibility)
        row.findViewById<View>(R.id.intermediate_page_item_button).performClick()
        // nextStartedActivity is the intent the button fired, and its component must name the
        // cloud connect activity.
        assertEquals(CloudConnectActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aResultForTheSessionRequestDoesNotCrash() {
        val activity = Robolectric.buildActivity(FlatIntermediatePageActivity::class.java).setup().get()

        // The data intent is null, so the result handling must cope without any extras.
        activity.onActivityResult(10102, Activity.RESULT_OK, null)

        assertFalse(activity.isFinishing)
    }
}
