package com.jaldavik.smob.android.transfer

import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The transfer form's purpose field: pasted text is put in once, its line breaks and space runs as single spaces. */
@RunWith(RobolectricTestRunner::class)
class PurposeInputTest {

    @Test
    fun textPastedBeforeTheEndIsInsertedOnce() {
        val purpose = EditText(RuntimeEnvironment.getApplication())
        purpose.setText("Rechnung 4711")
        UiHelperPurposeLineTextWatcher(purpose) {}

        purpose.text.insert(8, " vom\n1.5.")

        assertEquals("Rechnung vom 1.5. 4711", purpose.text.toString())
    }
}
