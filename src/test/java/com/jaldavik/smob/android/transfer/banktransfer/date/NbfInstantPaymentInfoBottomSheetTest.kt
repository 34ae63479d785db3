/*
 * Shows NbfInstantPaymentInfoBottomSheet in a bare FragmentActivity and recreates that activity.
 * It then checks that the restored sheet's message view still holds the second constructor
 * argument.
 */
package com.jaldavik.smob.android.transfer.banktransfer.date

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

/** The instant payment info sheet: it survives a rotation with its text. */
@RunWith(RobolectricTestRunner::class)
class NbfInstantPaymentInfoBottomSheetTest {

    @Test
    fun theSheetKeepsItsMessageWhenTheActivityIsRecreated() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        NbfInstantPaymentInfoBottomSheet("Not possible", "tx-1").show(controller.get().supportFragmentManager, "info")
        // Idling the main looper runs the pending show transaction, so the sheet is attached
        // before the recreate.
        shadowOf(Looper.getMainLooper()).idle()

        // After recreate, the sheet found by tag is an instance the fragment manager rebuilt. Its
        // text must therefore come back from saved state, not from the constructor call above.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()

        val sheet = controller.get().supportFragmentManager.findFragmentByTag("info")!!
        assertEquals("tx-1", sheet.requireView().findViewById<TextView>(R.id.tv_realtime_info_message).text.toString())
    }
}
