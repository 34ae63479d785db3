/*
 * Applies each input filter alone to a new EditText and reads back what setText leaves, since
 * setText passes its text through the field's filters.
 */
package com.jaldavik.smob.android.filter

import android.text.InputFilter
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The transfer form's input filters, as a field applies them to pasted text. */
@RunWith(RobolectricTestRunner::class)
class InputFilterTest {

    /**
     * A fresh field on each call keeps one test's filter away from another's.
     */
    private fun paste(filter: InputFilter, text: String) = EditText(RuntimeEnvironment.getApplication()).apply {
        filters = arrayOf(filter)
        setText(text)
    }.text.toString()

    @Test
    fun aPastedIbanIsUppercasedAndLosesItsDashes() {
        assertEquals("DE89370400440532013000", paste(IbanInputFilter(), "de89-3704-0044-0532-0130-00"))
    }

    @Test
    fun theExtendedCharacterSetTurnsAsteriskAndDollarIntoDots() {
        // Each '$' and each '*' becomes '.', while letters, digits and spaces stay as they are.
        assertEquals("Miete 5. .Mai.", paste(FilterDTAUS(false), "Miete 5$ *Mai*"))
    }
}
