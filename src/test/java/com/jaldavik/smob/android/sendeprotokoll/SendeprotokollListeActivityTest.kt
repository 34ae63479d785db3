package com.jaldavik.smob.android.sendeprotokoll

import android.os.Looper
import com.jaldavik.mobile.android.base.app.AppStatus
import com.jaldavik.mobile.android.base.data.CipherDbAdapter
import com.jaldavik.smob.android.TestBankingApplication
import com.jaldavik.smob.android.data.DataManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The older protocol screen: the stored protocols' list first, the entries hidden until one is chosen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBankingApplication::class)
class SendeprotokollListeActivityTest {

    @Before
    fun setUp() {
        // the store's adapters as the start makes them; the encrypted database stays closed (no password)
        DataManager.getInstance().createAdapter(CipherDbAdapter.getInstance())
        AppStatus.appStartedLegally = true
    }

    @After
    fun tearDown() {
        AppStatus.appStartedLegally = false
    }

    @Test
    fun theListShowsFirstAndIsEmptyWhileTheStoreIsClosed() {
        val controller = Robolectric.buildActivity(SendeprotokollListeActivity::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val list = activity.fragmentManager.findFragmentByTag("SendeprotokollListeFragment") as SendeprotokollListeFragment
        val entries = activity.fragmentManager.findFragmentByTag("SendeprotokollEintragFragment")
        assertTrue(list.isVisible)
        assertFalse(entries.isVisible)
        // the database is closed: the store answers an empty list
        assertEquals(0, list.listAdapter.count)
    }
}
