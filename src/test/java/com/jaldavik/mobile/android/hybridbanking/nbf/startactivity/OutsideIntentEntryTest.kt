/*
 * Asks the package manager which activity would take an intent in the default category. It checks
 * that both an inapp link built by SchemeResolver and an ACTION_SEND of a PDF resolve to
 * StartActivityForIntentCall.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.startactivity

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.jaldavik.mobile.android.base.lib.SchemeResolver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Deep links (the app's own in-app links too) and shared documents reach the entry for outside intents. */
@RunWith(RobolectricTestRunner::class)
class OutsideIntentEntryTest {

    /**
     * Returns the class name of the resolving activity, or null when no activity matches.
     */
    private fun entryFor(intent: Intent): String? = RuntimeEnvironment.getApplication().packageManager
        .resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)?.activityInfo?.name

    @Test
    fun anInAppLinkOpensTheEntry() {
        val link = SchemeResolver.getIntentForInapp(Uri.parse("inapp://dashboard"))

        assertEquals(StartActivityForIntentCall::class.java.name, entryFor(link))
    }

    @Test
    fun aSharedPdfOpensTheEntry() {
        val share = Intent(Intent.ACTION_SEND).setType("application/pdf")

        assertEquals(StartActivityForIntentCall::class.java.name, entryFor(share))
    }
}
