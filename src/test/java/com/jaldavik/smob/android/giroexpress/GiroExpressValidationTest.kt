/*
 * Robolectric tests of the eID input checks of the giro express flow. The PIN, PUK and new-PIN
 * checks run through GiroExpressValidationViewModel.TextFieldValidation, an inner text watcher
 * whose rule depends on the view id of the field it watches. It publishes the outcome to the view
 * model's isValid and errorMessage LiveData. The CAN check is tested through
 * GiroExpressEnterCanFragment itself, by typing into its field and reading its continue button.
 */
package com.jaldavik.smob.android.giroexpress

import android.app.Activity
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.google.android.material.textfield.TextInputEditText
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressValidationViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The eID entries of the giro express flow: the CAN screen, and a field's watcher checking the transport PIN, PUK and the new PIN. */
@RunWith(RobolectricTestRunner::class)
class GiroExpressValidationTest {

    private lateinit var activity: Activity
    private lateinit var viewModel: GiroExpressValidationViewModel

    @Before
    fun setUp() {
        // A plain activity serves only as a Context for the fields, which are never put into a
        // layout.
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Each test gets a new view model, but all fields made within one test share it, so each
        // assertion reads the outcome of the last text change.
        viewModel = GiroExpressValidationViewModel()
    }

    /**
     * Builds a field with the given id and attaches the watcher to it. confirmPin is the first PIN
     * that the field must repeat, and it is null for fields that have none.
     */
    private fun field(id: Int, confirmPin: String? = null): EditText =
        EditText(activity).also {
            // The id is set before any text is typed, because the watcher's rule depends on it.
            it.id = id
            it.addTextChangedListener(viewModel.TextFieldValidation(it, confirmPin))
        }

    @Test
    fun canScreenContinuesOnlyWithSixDigits() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The theme is set before the fragment is added, since the fragment's views are inflated
        // with the activity's theme.
        host.setTheme(R.style.NbfMainThemeActionBar)
        val screen = GiroExpressEnterCanFragment()
        // commitNow runs the transaction at once, so requireView() works on the next line.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        val can = screen.requireView().findViewById<TextInputEditText>(R.id.tiet_can)
        val next = screen.requireView().findViewById<android.view.View>(R.id.btn_continue)

        // Trace: five digits keep continue off, six turn it on, and clearing turns it off again,
        // so the check follows every change.
        assertFalse(next.isEnabled)
        can.setText("12345")
        assertFalse(next.isEnabled)
        can.setText("123456")
        assertTrue(next.isEnabled)
        can.setText("")
        assertFalse(next.isEnabled)
    }

    @Test
    fun transportPinAndPukByLength() {
        // A 5-digit transport PIN passes.
        field(R.id.tiet_transport_pin).setText("12345")
        assertTrue(viewModel.isValid().value!!)
        // A 9-digit PUK fails on its length; this reads the second field's outcome, because both
        // fields write to the same view model.
        field(R.id.tiet_enter_puk).setText("123456789")
        assertFalse(viewModel.isValid().value!!)
    }

    @Test
    fun confirmedPinMustEqualTheFirst() {
        // With confirmPin 123456, typing the same six digits is valid and leaves no error.
        field(R.id.tiet_confirm_pin, confirmPin = "123456").setText("123456")
        assertTrue(viewModel.isValid().value!!)
        assertNull(viewModel.errorMessage.value)

        // A differing PIN makes isValid false and sets errorMessage to the error_pin_not_equal
        // string resource id.
        field(R.id.tiet_confirm_pin, confirmPin = "123456").setText("654321")
        assertFalse(viewModel.isValid().value!!)
        assertEquals(R.string.error_pin_not_equal, viewModel.errorMessage.value)
    }

    @Test
    fun aNewPinBeingTypedShowsNoMismatch() {
        // Three digits on the new-PIN field are not yet valid, but the check sets no mismatch
        // message for them.
        field(R.id.tiet_passport_pin).setText("123")
        assertFalse(viewModel.isValid().value!!)
        assertNull(viewModel.errorMessage.value)
    }
}
