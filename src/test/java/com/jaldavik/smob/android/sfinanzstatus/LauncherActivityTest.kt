package com.jaldavik.smob.android.sfinanzstatus

import android.content.Intent
import android.net.Uri
import com.jaldavik.smob.android.TestBankingApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The launcher, the program's entry, under the banking application (the program's own,
 * `SFinanzstatusApplication`, stops while it is created: README, Jobs that stop at a hidden string).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBankingApplication::class)
class LauncherActivityTest {

    @Test
    fun handsItsExtrasAndDeepLinkOnToTheStartScreenAndCloses() {
        val launch = Intent(Intent.ACTION_VIEW, Uri.parse("inapp://transfer"))
            .putExtra("INTENT_EXTRA_GIROCODE_CALLED", true)
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java, launch).setup().get()

        val next = shadowOf(launcher).nextStartedActivity
        assertTrue(launcher.isFinishing)
        assertEquals(SFinanzstatus::class.java.name, next.component!!.className)
        assertEquals(Uri.parse("inapp://transfer"), next.data)
        assertTrue(next.getBooleanExtra("INTENT_EXTRA_GIROCODE_CALLED", false))
    }
}
