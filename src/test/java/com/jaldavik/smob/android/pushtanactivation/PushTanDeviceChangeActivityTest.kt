/*
 * Runs PushTanDeviceChangeActivity under an application subclass with its own app identifier, with
 * the DataManager's login adapter swapped for one that has no pushTAN logins. The test checks the
 * fragment and its title, then presses back and expects result 1002 and a finishing activity.
 */
package com.jaldavik.smob.android.pushtanactivation

import android.widget.TextView
import com.jaldavik.mobile.android.base.app.AppStatus
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.TestBankingApplication
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.data.DefaultBenutzerDbAdapter
import com.jaldavik.smob.android.model.Benutzer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The pushTAN device change the start flow opens: its screen shows, and back closes it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PushTanDeviceChangeActivityTest.SAppApplication::class)
class PushTanDeviceChangeActivityTest {

    /** The savings banks' app, whose pushTAN logins the screen names. */
    class SAppApplication : TestBankingApplication() {
        /**
         * The Config annotation above names this class as the test application, so the screen sees
         * this identifier.
         */
        override fun getAppIdentifier() = "sapp"
    }

    /** The login store (SQLCipher, not on the JVM host) as far as the screen asks it: no pushTAN logins. */
    private val logins = DataManager::class.java.getDeclaredField("benutzerAdapter").apply { isAccessible = true }

    /**
     * JUnit builds a new instance for each test, so this runs before every test and before the
     * activity exists.
     */
    init {
        AppStatus.appStartedLegally = true
        logins.set(DataManager.getInstance(), object : DefaultBenutzerDbAdapter() {
            override fun loadPushtanBenutzer(): List<Benutzer> = emptyList()
        })
    }

    /**
     * The swapped adapter and the flag live in a singleton and a static, so later tests would
     * still see them without this reset.
     */
    @After
    fun tearDown() {
        logins.set(DataManager.getInstance(), null)
        AppStatus.appStartedLegally = false
    }

    @Test
    fun theDeviceChangeScreenShowsAndBackClosesIt() {
        val activity = Robolectric.buildActivity(PushTanDeviceChangeActivity::class.java).setup().get()

        val screen = activity.supportFragmentManager.findFragmentById(R.id.frg_push_tan_device_change)
        assertTrue(screen is PushTanDeviceChangeFragment)
        val title = screen!!.requireView().findViewById<TextView>(R.id.tv_push_tan_change_device_title)
        // The title is the restore_pt_title template filled with the pushtan_app text.
        assertEquals(activity.getString(R.string.restore_pt_title, activity.getString(R.string.pushtan_app)), title.text.toString())
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(1002, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }
}
