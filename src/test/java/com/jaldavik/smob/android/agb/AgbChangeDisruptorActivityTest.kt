package com.jaldavik.smob.android.agb

import android.app.Activity
import android.view.View
import com.jaldavik.mobile.android.base.app.AppStatus
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.TestBankingApplication
import org.junit.After
import org.junit.Assert.assertEquals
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

    @Test
    fun theTermsScreenShowsAndNotNowClosesWithOk() {
        val activity = Robolectric.buildActivity(AgbChangeDisruptorActivity::class.java).setup().get()

        val screen = activity.supportFragmentManager.findFragmentById(R.id.frg_agb_change)
        assertTrue(screen is AgbChangeDisruptorFragment)
        screen!!.requireView().findViewById<View>(R.id.mbtn_agb_change_not_now).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }
}
