/*
 * Each test shows the consent bottom sheet in a bare FragmentActivity, waits until its views
 * exist, and then reads a result. One kind of check taps allow or deny and reads the stored
 * analytics flag back from the TrackingManager singleton. The other reads the behavior of the
 * sheet's Material container. After each test the singleton is dropped, so the next one builds it
 * again.
 */
package com.jaldavik.smob.android.apponboarding

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jaldavik.mobile.android.base.app.BaseAppTest
import com.jaldavik.mobile.android.base.tracking.TrackingManager
import com.jaldavik.smob.android.R
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The app onboarding's analytics consent sheet: it can't be cancelled, and stores the choice tapped. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseAppTest.TestApplication::class)
class AppOnboardingConsentSheetTest {

    @Test
    fun consentIsStoredAsChosen() {
        assertTrue(consent(allow = true))
        assertTrue(TrackingManager.getInstance().isGoogleAnalyticsAllowed)
        // The sheet is shown again on a fresh activity, and the choice must replace the earlier
        // one.
        assertTrue(consent(allow = false))
        assertFalse(TrackingManager.getInstance().isGoogleAnalyticsAllowed)
    }

    @Test
    fun theSheetCannotBeSwipedAway() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sheet = AppOnboardingConsentSheet { }
        sheet.show(activity.supportFragmentManager, "consent")
        // Commits the show transaction now instead of on a later frame, so the dialog exists
        // before the looper is idled.
        activity.supportFragmentManager.executePendingTransactions()
        // Runs any work still posted to the main looper, so the dialog's content is laid out
        // before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // design_bottom_sheet is the Material dialog's container view that holds the
        // BottomSheetBehavior, and BottomSheetBehavior.from throws if the view has none.
        val bottomSheet = sheet.requireDialog().findViewById<View>(R.id.design_bottom_sheet)
        // When a bottom sheet is not hideable, dragging it down cannot hide it.
        assertFalse(BottomSheetBehavior.from(bottomSheet).isHideable)
    }

    @After
    fun dropTheConsentStore() {
        // The store keeps this test's application preferences in its static instance.
        TrackingManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /** Shows the sheet, taps allow or deny; answers whether the sheet reported it was done. */
    private fun consent(allow: Boolean): Boolean {
        // Set only by the callback the sheet is built with, so it shows whether the sheet reported
        // that it was done.
        var finished = false
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sheet = AppOnboardingConsentSheet { finished = true }
        sheet.show(activity.supportFragmentManager, "consent")
        activity.supportFragmentManager.executePendingTransactions()
        shadowOf(Looper.getMainLooper()).idle()
        // Checked before the tap, so back presses and outside touches cannot dismiss the sheet
        // without a choice.
        assertFalse(sheet.isCancelable)

        sheet.requireView().findViewById<View>(if (allow) R.id.btn_allow else R.id.btn_deny).performClick()
        // Lets the dismissal that the click posts run, so isAdded reflects it.
        shadowOf(Looper.getMainLooper()).idle()
        // Both conditions must hold. If the callback ran but the fragment stayed added, this
        // returns false and the caller's assertTrue fails.
        return finished && !sheet.isAdded
    }
}
