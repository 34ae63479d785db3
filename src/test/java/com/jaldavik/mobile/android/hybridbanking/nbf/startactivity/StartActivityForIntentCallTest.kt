/*
 * Robolectric tests drive StartActivityForIntentCall with outside intents, then check which screen
 * it starts next and that it finishes itself. A GiroCode arrives as an ACTION_VIEW intent carrying
 * the girocode MIME type and points either at a real file or at a stream registered on the shadow
 * content resolver. Most tests set the stored existing-customer flag before building the screen,
 * because a customer not yet known gets a dialog instead of a started screen. Through @Config,
 * every test runs on SepaCardBankingApplication, whose feature config allows sending SEPA cards.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.startactivity

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.DialogFragment
import com.jaldavik.mobile.android.base.data.PreferecenceKeyValueStorage
import com.jaldavik.smob.android.TestBankingApplication
import com.jaldavik.smob.android.featuremanager.FeatureManagerConfig
import com.jaldavik.smob.android.sfinanzstatus.LauncherActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.io.InputStream

/** The banking application of a build that may send SEPA cards. */
class SepaCardBankingApplication : TestBankingApplication() {
    /**
     * Keeps the rest of the base test config and turns on only the SEPA-card sending flag, by
     * copying the base config.
     */
    override fun setupFeatureManagerLocalConfig(): FeatureManagerConfig =
        super.setupFeatureManagerLocalConfig().copy(sendingSepaCardAllowed = true)
}

/** The entry for outside intents: a shared GiroCode, a launch from recents, a customer not yet known. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SepaCardBankingApplication::class)
class StartActivityForIntentCallTest {

    /**
     * Writes the flag into the preference storage singleton. Each test that depends on the
     * customer state sets it first, instead of relying on what an earlier test left behind.
     */
    private fun existingCustomer(existing: Boolean) =
        PreferecenceKeyValueStorage.getInstance().put(PreferecenceKeyValueStorage.Keys.IS_EXISTING_CUSTOMER, existing)

    /**
     * setDataAndType sets the URI and the MIME type together. Calling setData and setType one
     * after the other would make the second call clear what the first one set.
     */
    private fun giroCode(uri: Uri) = Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/girocode")

    @Test
    fun aSharedSepaCardGoesToTheStartScreenWithItsContent() {
        existingCustomer(true)
        // Eleven numbered lines, then an nvc line and an IBAN. The expected content is compared as
        // a whole, so every line break must survive the read.
        val content = (1..11).joinToString("\n") { "line$it" } + "\nnvc:1\nDE02120300000000202051"
        // A real temp file, so Uri.fromFile yields a file URI that the screen reads from disk.
        // deleteOnExit removes the file when the JVM ends.
        val file = File.createTempFile("card", ".girocode").apply { writeText(content); deleteOnExit() }

        // setup() runs create, start and resume, so any forwarding done in those callbacks has
        // already happened when the asserts run.
        val screen = Robolectric.buildActivity(StartActivityForIntentCall::class.java, giroCode(Uri.fromFile(file))).setup().get()

        // nextStartedActivity takes the first intent the screen started. It must target the
        // launcher, carry the GiroCode flag and carry the file text unchanged.
        val next = shadowOf(screen).nextStartedActivity
        assertTrue(screen.isFinishing)
        assertEquals(LauncherActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra(StartActivity.INTENT_EXTRA_GIROCODE_CALLED, false))
        assertEquals(content, next.getStringExtra(StartActivity.INTENT_EXTRA_GIROCODE_CONTENT))
    }

    @Test
    fun aSharedSepaCardIsReadWholeFromAStreamThatReportsNothingAvailable() {
        existingCustomer(true)
        val content = (1..11).joinToString("\n") { "line$it" } + "\nnvc:1\nDE02120300000000202051"
        val uri = Uri.parse("content://elsewhere/card")
        // available() reports 0 even though every byte can be read. The screen must therefore read
        // until the end of the stream; sizing a buffer from available() would hand on empty
        // content.
        val stream = object : ByteArrayInputStream(content.toByteArray()) {
            override fun available(): Int = 0
        }
        // The shadow content resolver returns this stream for the content URI, so no content
        // provider has to exist.
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStream(uri, stream)

        val screen = Robolectric.buildActivity(StartActivityForIntentCall::class.java, giroCode(uri)).setup().get()

        assertEquals(content, shadowOf(screen).nextStartedActivity.getStringExtra(StartActivity.INTENT_EXTRA_GIROCODE_CONTENT))
    }

    @Test
    fun anUnreadableGiroCodeShowsAnErrorAndStartsTheAppPlainly() {
        existingCustomer(true)
        val uri = Uri.parse("content://elsewhere/card")
        // Both methods throw, so the read fails whichever one the screen calls first.
        val broken = object : InputStream() {
            override fun available(): Int = throw IOException("gone")
            override fun read(): Int = throw IOException("gone")
        }
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStream(uri, broken)

        val screen = Robolectric.buildActivity(StartActivityForIntentCall::class.java, giroCode(uri)).setup().get()

        val next = shadowOf(screen).nextStartedActivity
        // The error appears as at least one toast. A screen is still started, but without the
        // GiroCode flag, so the app opens without the content.
        assertTrue(ShadowToast.shownToastCount() > 0)
        assertFalse(next.hasExtra(StartActivity.INTENT_EXTRA_GIROCODE_CALLED))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aLaunchFromRecentsDropsTheDataAndStartsTheAppPlainly() {
        // The history flag marks a relaunch from recents. The content URI points nowhere, and the
        // null-data assert below shows that the old share is dropped rather than read again.
        val intent = giroCode(Uri.parse("content://nowhere/card")).addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY)

        val screen = Robolectric.buildActivity(StartActivityForIntentCall::class.java, intent).setup().get()

        val next = shadowOf(screen).nextStartedActivity
        assertNull(next.data)
        assertEquals(LauncherActivity::class.java.name, next.component!!.className)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aNewCustomerIsToldTheFunctionIsMissingAndLeavesOnItsButton() {
        // With no known customer, the screen shows a dialog and starts nothing.
        existingCustomer(false)

        val screen = Robolectric.buildActivity(StartActivityForIntentCall::class.java, Intent(Intent.ACTION_VIEW)).setup().get()
        // Idles the main looper so the posted dialog fragment has been added before the fragment
        // list is checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(shadowOf(screen).nextStartedActivity)
        assertTrue(screen.supportFragmentManager.fragments.any { it is DialogFragment })
        // Passes dialog id 1013 and button 0 straight to the screen's dialog handler, as a button
        // press would. The screen must be finishing afterwards.
        screen.onDialogButtonClick(1013, 0)
        assertTrue(screen.isFinishing)
    }
}
