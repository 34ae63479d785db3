package com.jaldavik.mobile.android.hybridbanking.onboarding

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.jaldavik.mobile.android.base.app.AppStatus
import com.jaldavik.mobile.android.base.app.BaseAppTest
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.smob.android.PhoneScreen.layOut
import com.jaldavik.smob.android.PhoneScreen.windowRect
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The permissions onboarding: started without a first screen, it has nothing to ask and closes; its first screen stands below the toolbar. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseAppTest.TestApplication::class)
class NbfOnboardingPermissionsActivityTest {

    @Test
    fun withoutAFirstScreenItClosesAtOnceWithOk() {
        // as after the app's start screen (else the base screen restarts the app)
        AppStatus.appStartedLegally = true
        val activity = try {
            Robolectric.buildActivity(NbfOnboardingPermissionsActivity::class.java).create().get()
        } finally {
            AppStatus.appStartedLegally = false
        }

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    /** Laid out at a phone's size, the first screen starts below the shown toolbar and reaches the screen's bottom. */
    @Test
    fun theFirstScreenStandsBelowTheToolbar() {
        val intent = Intent(RuntimeEnvironment.getApplication(), NbfOnboardingPermissionsActivity::class.java)
            .putExtra(NbfOnboardingPermissionsActivity.EXTRA_START_DESTINATION, R.id.appOnboardingAnalyticsFragment)
        AppStatus.appStartedLegally = true
        val activity = try {
            Robolectric.buildActivity(NbfOnboardingPermissionsActivity::class.java, intent).setup().get()
        } finally {
            AppStatus.appStartedLegally = false
        }
        layOut(activity)

        val toolbar = windowRect(activity.findViewById<View>(R.id.mt_toolbar))
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val page = windowRect(host.childFragmentManager.primaryNavigationFragment!!.requireView())
        assertTrue("the toolbar at $toolbar", toolbar.height() > 0)
        assertEquals(toolbar.bottom, page.top)
        assertEquals(windowRect(activity.findViewById<View>(android.R.id.content)).bottom, page.bottom)
    }
}
