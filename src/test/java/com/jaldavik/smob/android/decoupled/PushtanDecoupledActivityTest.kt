/*
 * Launches the decoupled approval screen with SCA-mode view arguments and one extra table field.
 * It checks the table rows and the dialog the screen opens first. It then checks that a return
 * code fed to the shared state handler moves it to ReleasePending without closing the screen, and
 * that going back ends the screen only through the warning dialog. The handler is a process-wide
 * object initialised before each launch.
 */
package com.jaldavik.smob.android.decoupled

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.TableLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.jaldavik.hbci.model.Challenge
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.TestBankingApplication
import com.jaldavik.smob.android.model.TanDialogFields
import com.jaldavik.smob.connector.HBCIPTConnector
import com.jaldavik.smob.decoupled.DecoupledState
import com.jaldavik.smob.decoupled.DecoupledStateHandler
import com.jaldavik.smob.decoupled.DecoupledStateHandlerImpl
import hbci.parser.groups.Rueckmeldung1
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The decoupled push-TAN screen: the order's rows, the bank's state codes, leaving through the warning. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBankingApplication::class)
class PushtanDecoupledActivityTest {

    private fun launch(): PushtanDecoupledActivity {
        // The handler is initialised before the activity is built; the test later drives this same
        // handler object directly.
        DecoupledStateHandlerImpl.init(HBCIPTConnector(null, null, null, null, null, null, false, null))
        val args = DecoupledStateHandler.ViewArgs(
            DecoupledStateHandler.ViewMode.Sca, "pushTAN", "Mein Telefon", "12345678", 0,
            "Girokonto", "Testbank", false, Challenge("Bitte freigeben", null, 7, "REF-1")
        )
        // The table shows this row first, ahead of the two rows the screen takes from the view
        // arguments: the method and the device name.
        val fields = TanDialogFields().apply { addField(R.string.ueberweisung_empfaenger, "Max Mustermann", "receiver_name") }
        val intent = Intent(RuntimeEnvironment.getApplication(), PushtanDecoupledActivity::class.java)
            .putExtra(PushtanDecoupledActivity.EXTRA_VIEW_ARGS, args)
            .putExtra(PushtanDecoupledActivity.EXTRA_TAN_DIALOG_FIELDS, fields)
        // The theme is set on the activity before it is created, so its AppCompat views and
        // dialogs inflate during setup.
        val controller = Robolectric.buildActivity(PushtanDecoupledActivity::class.java, intent)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        return controller.setup().get()
    }

    @Test
    fun showsTheOrderAndWaitsForTheReleaseUntilTheUserLeaves() {
        val activity = launch()
        val table = activity.findViewById<TableLayout>(R.id.taninput_table_layout)
        // Each child row holds a content TextView, and reading every child in order gives the rows
        // as the screen lists them.
        val rows = (0 until table.childCount).map { table.getChildAt(it).findViewById<TextView>(R.id.taninput_content).text.toString() }
        assertEquals(listOf("Max Mustermann", "pushTAN", "Mein Telefon"), rows)
        // Sca mode asks before the push-TAN app is opened.
        assertTrue((ShadowDialog.getLatestDialog() as AlertDialog).isShowing)

        // A return message with code 3956 goes to the shared handler. After the looper has run,
        // the handler must be in ReleasePending and the screen must stay open.
        DecoupledStateHandlerImpl.updateStateFromRueckmeldungen(listOf(Rueckmeldung1().apply { rueckmeldungscode = 3956 }))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(DecoupledState.ReleasePending, DecoupledStateHandlerImpl.currentState)
        assertFalse(activity.isFinishing)

        // Back does not finish the screen by itself. It opens a warning dialog, which is then the
        // latest dialog shown.
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Confirming the warning finishes the screen with RESULT_CANCELED.
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
