/*
 * The same recreate check as for the instant payment sheet, but for NbfStatusBottomSheet. The
 * sheet is shown by tag, the activity is recreated, and the restored sheet's information text must
 * equal the second constructor argument.
 */
package com.jaldavik.smob.android.transfer.banktransfer.status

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

/** The transfer status information sheet: it survives a rotation with its text. */
@RunWith(RobolectricTestRunner::class)
class NbfStatusBottomSheetTest {

    @Test
    fun theSheetKeepsItsMessageWhenTheActivityIsRecreated() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        NbfStatusBottomSheet("Failed", "Limit exceeded").show(controller.get().supportFragmentManager, "status")
        // The looper is idled after show and again after recreate, so each fragment transaction
        // has run before the next step.
        shadowOf(Looper.getMainLooper()).idle()

        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()

        // The cast fails the test if another fragment type holds the tag. The text is read through
        // requireDialog rather than from the sheet's view.
        val sheet = controller.get().supportFragmentManager.findFragmentByTag("status") as NbfStatusBottomSheet
        assertEquals("Limit exceeded", sheet.requireDialog().findViewById<TextView>(R.id.tv_information_text).text.toString())
    }
}
