package com.jaldavik.smob.android.giroexpress

import android.app.Activity
import android.widget.EditText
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

/** The eID entries of the giro express flow: a field's watcher checks the CAN, transport PIN, PUK and the new PIN. */
@RunWith(RobolectricTestRunner::class)
class GiroExpressValidationTest {

    private lateinit var activity: Activity
    private lateinit var viewModel: GiroExpressValidationViewModel

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        viewModel = GiroExpressValidationViewModel()
    }

    private fun field(id: Int, confirmPin: String? = null): EditText =
        EditText(activity).also {
            it.id = id
            it.addTextChangedListener(viewModel.TextFieldValidation(it, confirmPin))
        }

    @Test
    fun canNeedsSixDigits() {
        val can = field(R.id.tiet_can)
        can.setText("12345")
        assertFalse(viewModel.isValid().value!!)
        can.setText("123456")
        assertTrue(viewModel.isValid().value!!)
        can.setText("")
        assertFalse(viewModel.isValid().value!!)
    }

    @Test
    fun transportPinAndPukByLength() {
        field(R.id.tiet_transport_pin).setText("12345")
        assertTrue(viewModel.isValid().value!!)
        field(R.id.tiet_enter_puk).setText("123456789")
        assertFalse(viewModel.isValid().value!!)
    }

    @Test
    fun confirmedPinMustEqualTheFirst() {
        field(R.id.tiet_confirm_pin, confirmPin = "123456").setText("123456")
        assertTrue(viewModel.isValid().value!!)
        assertNull(viewModel.errorMessage.value)

        field(R.id.tiet_confirm_pin, confirmPin = "123456").setText("654321")
        assertFalse(viewModel.isValid().value!!)
        assertEquals(R.string.error_pin_not_equal, viewModel.errorMessage.value)
    }
}
