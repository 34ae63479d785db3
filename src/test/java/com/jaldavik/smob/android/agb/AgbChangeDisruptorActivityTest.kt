package com.jaldavik.smob.android.agb

import android.app.Activity
import android.graphics.Rect
import android.widget.TextView
import com.jaldavik.mobile.android.base.app.AppStatus
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter
import com.jaldavik.smob.android.PhoneScreen.layOut
import com.jaldavik.smob.android.PhoneScreen.touch
import com.jaldavik.smob.android.PhoneScreen.windowRect
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.TestBankingApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The terms change: a stored change shows its screen, whose "not now" closes it with OK. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBankingApplication::class)
class AgbChangeDisruptorActivityTest {

    /** The key-value store's encrypted database needs SQLCipher's native library: a change is stored, saves are kept nowhere. */
    private val store = object : DefaultKeyValueDbAdapter() {
        override fun loadStringValue(key: String, defValue: String?): String? = "stored"
        override fun saveLongValue(name: String, value: Long) = true
    }
    private val instance = DefaultKeyValueDbAdapter::class.java.getDeclaredField("instance").apply { isAccessible = true }

    init {
        AppStatus.appStartedLegally = true
        instance.set(null, store)
    }

    @After
    fun tearDown() {
        AppStatus.appStartedLegally = false
        instance.set(null, null)
    }

    /** Laid out at a phone's size, the two buttons stand apart, each with a word and a finger's height; a touch on "not now" answers OK. */
    @Test
    fun theTermsScreenShowsItsButtonsApartAndATouchOnNotNowClosesWithOk() {
        val activity = Robolectric.buildActivity(AgbChangeDisruptorActivity::class.java).setup().get()
        val screen = activity.supportFragmentManager.findFragmentById(R.id.frg_agb_change)
        assertTrue(screen is AgbChangeDisruptorFragment)
        layOut(activity)

        val notNow = screen!!.requireView().findViewById<TextView>(R.id.mbtn_agb_change_not_now)
        val startNow = screen.requireView().findViewById<TextView>(R.id.mbtn_agb_change_start_now)
        val notNowRect = windowRect(notNow)
        val startNowRect = windowRect(startNow)
        assertFalse("\"not now\" $notNowRect and \"start now\" $startNowRect overlap", Rect.intersects(notNowRect, startNowRect))
        for (button in listOf(notNow, startNow)) {
            assertTrue("a button shows no word", button.text.isNotBlank())
            assertTrue("a button is lower than 24dp", button.height >= 24 * activity.resources.displayMetrics.density)
        }

        touch(activity, notNowRect.exactCenterX(), notNowRect.exactCenterY())
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }
}
