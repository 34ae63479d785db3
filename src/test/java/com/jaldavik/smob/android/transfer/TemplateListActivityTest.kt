package com.jaldavik.smob.android.transfer

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec
import androidx.recyclerview.widget.RecyclerView
import com.jaldavik.mobile.android.base.app.AppStatus
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.TestBankingApplication
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.model.TransferData
import com.jaldavik.smob.android.model.Vorlage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The transfer templates: the stored templates listed on the screen; choosing one hands its data back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBankingApplication::class)
class TemplateListActivityTest {

    private fun template(receiver: String, iban: String) = Vorlage(TransferData().apply {
        this.receiver = receiver
        accNumber = iban
        bankCode = ""
        amount = "12,50"
        purposeLines = "Miete"
    })

    @Before
    fun setUp() {
        AppStatus.appStartedLegally = true
        // the templates as the start loads them into the data manager, which the list reads on resume
        DataManager.getInstance().vorlagen.addAll(listOf(
            template("Max Mustermann", "DE02120300000000202051"),
            template("Erika Musterfrau", "DE02500105170137075030")))
    }

    @After
    fun tearDown() {
        AppStatus.appStartedLegally = false
        DataManager.getInstance().vorlagen.clear()
    }

    /** Laid out at a phone's size, the list and both templates lie within the screen; a touch on it hands the template's data back with OK. */
    @Test
    fun theTemplatesShowWithinTheScreenAndATouchChoosesOne() {
        val intent = Intent(RuntimeEnvironment.getApplication(), TemplateListActivity::class.java)
            .putExtra(TemplateListActivity.EXTRA_CHOOSE_TEMPLATE_FOR_TRANSFER, true)
        val controller = Robolectric.buildActivity(TemplateListActivity::class.java, intent)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val d = activity.window.decorView
        d.measure(MeasureSpec.makeMeasureSpec(720, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1280, MeasureSpec.EXACTLY))
        d.layout(0, 0, 720, 1280)

        val list = activity.findViewById<RecyclerView>(R.id.template_list)
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals("the rows shown", 2, list.childCount)
        val row = list.getChildAt(0)
        val screen = Rect(0, 0, 720, 1280)
        for ((name, view) in listOf("the list" to list, "the first template" to row, "the second template" to list.getChildAt(1))) {
            val at = windowRect(view)
            assertTrue("$name lies at $at, not within the screen", view.isShown && !at.isEmpty && screen.contains(at))
        }

        val at = windowRect(row)
        val time = SystemClock.uptimeMillis()
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val touch = MotionEvent.obtain(time, time, action, at.exactCenterX(), at.exactCenterY(), 0)
            d.dispatchTouchEvent(touch)
            touch.recycle()
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val chosen = shadowOf(activity).resultIntent.getSerializableExtra("TRANSFER_DATA") as TransferData
        assertEquals(DataManager.getInstance().vorlagen[0].empfaenger, chosen.receiver)
        assertTrue(activity.isFinishing)
    }

    private fun windowRect(view: View?): Rect {
        if (view == null) return Rect()
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        return Rect(at[0], at[1], at[0] + view.width, at[1] + view.height)
    }
}
