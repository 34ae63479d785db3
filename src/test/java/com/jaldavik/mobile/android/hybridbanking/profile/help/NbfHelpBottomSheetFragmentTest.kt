/*
 * Shows the help sheet with a text in a bare activity, recreates the activity, finds the sheet
 * again by its tag and checks that its content view still shows the same text.
 */
package com.jaldavik.mobile.android.hybridbanking.profile.help

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.jaldavik.smob.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The hotline help sheet: it survives a rotation with its text. */
@RunWith(RobolectricTestRunner::class)
class NbfHelpBottomSheetFragmentTest {

    @Test
    fun theSheetKeepsItsTextWhenTheActivityIsRecreated() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        NbfHelpBottomSheetFragment("Call 0800").show(controller.get().supportFragmentManager, NbfHelpBottomSheetFragment.TAG)
        shadowOf(Looper.getMainLooper()).idle()

        // Recreation destroys and rebuilds the activity. The fragment manager restores the sheet
        // as a new instance, so the text must survive that rebuild for the assertion to hold.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()

        val sheet = controller.get().supportFragmentManager.findFragmentByTag(NbfHelpBottomSheetFragment.TAG)!!
        assertEquals("Call 0800", sheet.requireView().findViewById<TextView>(R.id.tv_content).text.toString())
    }
}
