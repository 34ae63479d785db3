/*
 * Calls the static NbfNavigationActivityJavaBase.askForTanInput with accounts whose refresh
 * timestamps lie some days in the past, plus two callbacks that record which one ran. An account
 * refreshed 120 days ago leads to an AlertDialog, and neither callback runs until the user
 * answers. The negative button runs the second callback. With only a recent account there is no
 * dialog, and the first callback runs at once.
 */
package com.jaldavik.mobile.android.nbf.navigation

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.jaldavik.smob.android.TestBankingApplication
import com.jaldavik.smob.android.model.Konto
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The older navigation's refresh: the TAN notice comes only when an account's refresh window reaches past 90 days. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBankingApplication::class)
class OlderNavigationTanNoticeTest {

    /**
     * The activity is built but never set up; it only serves as the dialog's context, and the
     * theme gives the AppCompat dialog the theme it needs.
     */
    private val host = Robolectric.buildActivity(AppCompatActivity::class.java).get().apply {
        setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
    }

    private fun account(daysAgo: Int) = Konto().apply {
        // The timestamp is the current time minus daysAgo calendar days, so 120 lies past the
        // 90-day limit and 2 does not.
        refreshTimestamp = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -daysAgo) }
    }

    @Test
    fun aLongRefreshWindowAsksFirstAndTheAnswerChoosesTheRun() {
        val runs = mutableListOf<String>()
        NbfNavigationActivityJavaBase.askForTanInput(host, listOf(account(2), account(120)), { runs.add("tan") }, { runs.add("no tan") })

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertTrue(runs.isEmpty())
        // Clicking the negative button should run only the "no tan" callback, after the main
        // looper is idled.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("no tan"), runs)
    }

    @Test
    fun recentRefreshesRunAtOnce() {
        val runs = mutableListOf<String>()
        NbfNavigationActivityJavaBase.askForTanInput(host, listOf(account(2)), { runs.add("tan") }, { runs.add("no tan") })

        // Robolectric resets its dialog record between tests, so null means this call opened no
        // dialog.
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(listOf("tan"), runs)
    }
}
