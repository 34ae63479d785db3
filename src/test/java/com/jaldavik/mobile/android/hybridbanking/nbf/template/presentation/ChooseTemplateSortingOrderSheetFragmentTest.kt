/*
 * One Robolectric test shows ChooseTemplateSortingOrderSheetFragment in a plain FragmentActivity,
 * recreates the activity the way a rotation would, then taps the first row of the restored sheet.
 * The choice travels back through the fragment manager's result API under the sheet's TAG, with
 * the order read as a Serializable under KEY_ORDER.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.template.presentation

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.jaldavik.mobile.android.hybridbanking.nbf.template.util.TemplateSortingOrder
import com.jaldavik.smob.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The template sorting sheet: after a rotation it still reports the order picked. */
@RunWith(RobolectricTestRunner::class)
class ChooseTemplateSortingOrderSheetFragmentTest {

    @Test
    fun theRestoredSheetReportsThePickedOrder() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        ChooseTemplateSortingOrderSheetFragment(TemplateSortingOrder.ASC_AMOUNT)
            .show(controller.get().supportFragmentManager, ChooseTemplateSortingOrderSheetFragment.TAG)
        shadowOf(Looper.getMainLooper()).idle()

        // recreate destroys and rebuilds the activity. After it, the sheet exists only as the
        // fragment the manager restored, not as the instance created above.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val picked = mutableListOf<Any?>()
        val manager = controller.get().supportFragmentManager
        // The listener is registered on the new activity's manager after recreation, so any result
        // can come only from the restored sheet.
        manager.setFragmentResultListener(ChooseTemplateSortingOrderSheetFragment.TAG, controller.get()) { _, bundle ->
            picked += bundle.getSerializable(ChooseTemplateSortingOrderSheetFragment.KEY_ORDER)
        }
        val sheet = manager.findFragmentByTag(ChooseTemplateSortingOrderSheetFragment.TAG) as ChooseTemplateSortingOrderSheetFragment
        sheet.requireDialog().window!!.decorView.run {
            // Measuring and laying out the decor view at 720x1280 makes the RecyclerView create
            // its rows, so getChildAt(0) finds a row to click.
            measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
            layout(0, 0, 720, 1280)
            findViewById<RecyclerView>(R.id.rv_list).getChildAt(0).performClick()
        }

        // The first row maps to the first enum value, not to the ASC_AMOUNT passed in. This shows
        // that the restored sheet reports the tapped row rather than its starting order.
        assertEquals(listOf(TemplateSortingOrder.values()[0]), picked)
    }
}
