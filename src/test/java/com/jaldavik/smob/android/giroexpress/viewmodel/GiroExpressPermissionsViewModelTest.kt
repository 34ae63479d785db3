/*
 * Robolectric tests of GiroExpressPermissionsViewModel, which observes a lifecycle. Its settings
 * click listener opens the app's details settings page. On the next ON_RESUME, returnFromSettings
 * is true after that page was opened and false for a resume without it. The tests drive a
 * hand-made lifecycle instead of a real screen.
 */
package com.jaldavik.smob.android.giroexpress.viewmodel

import android.app.Activity
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A refused permission: the giro express screen sends the user to the app's settings and notices the return. */
@RunWith(RobolectricTestRunner::class)
class GiroExpressPermissionsViewModelTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * A bare LifecycleOwner lets the test send lifecycle events itself; createUnsafe skips
     * LifecycleRegistry's main-thread checks.
     */
    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry.createUnsafe(this)
    }
    /**
     * The view model is registered as an observer at once, so the resumes below reach it.
     */
    private val viewModel = GiroExpressPermissionsViewModel().also { owner.lifecycle.addObserver(it) }

    @Test
    fun theReturnFromTheAppSettingsIsNoticed() {
        viewModel.getSettingsIntentClickListener(activity).onClick(View(activity))
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, opened.action)
        // The settings page is opened for this app's own package.
        assertEquals("package:" + activity.packageName, opened.data.toString())

        owner.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        // Idling delivers any value posted to the main looper before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The !! fails the test if no value was set at all.
        assertTrue(viewModel.returnFromSettings.value!!)
    }

    @Test
    fun aResumeWithoutTheSettingsIsNoReturn() {
        owner.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(viewModel.returnFromSettings.value!!)
    }
}
