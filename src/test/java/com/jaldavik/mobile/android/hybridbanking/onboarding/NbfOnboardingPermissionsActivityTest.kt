package com.jaldavik.mobile.android.hybridbanking.onboarding

import android.app.Activity
import com.jaldavik.mobile.android.base.app.AppStatus
import com.jaldavik.mobile.android.base.app.BaseAppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The permissions onboarding: started without a first screen, it has nothing to ask and closes. */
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
}
