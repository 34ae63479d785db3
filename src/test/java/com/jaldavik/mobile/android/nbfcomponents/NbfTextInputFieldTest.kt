/*
 * Builds the text field directly in a context with a Material Components theme and drives it
 * through its Kotlin properties, then checks the inner views those properties reach. The tests
 * cover the error row's three visibilities, the hint and end icon reaching the inner edit text,
 * and the text restored between two fields that share an id.
 */
package com.jaldavik.mobile.android.nbfcomponents

import android.text.method.PasswordTransformationMethod
import android.view.ContextThemeWrapper
import android.view.View
import android.os.Parcelable
import android.util.SparseArray
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The newer screens' text field with its layout: its text, the error row shown, kept or
 * collapsed by the error mode, the hint and end icon on its text field, and the text kept over a
 * saved state.
 */
@RunWith(RobolectricTestRunner::class)
class NbfTextInputFieldTest {

    /**
     * The application context is wrapped in a Material Components theme, because Material's text
     * input views fail to inflate without one.
     */
    private val context = ContextThemeWrapper(
        RuntimeEnvironment.getApplication(),
        com.google.android.material.R.style.Theme_MaterialComponents_Light
    )

    @Test
    fun anErrorShowsItsRowWhichCollapsesOrKeepsItsSpaceWhenCleared() {
        val field = NbfTextInputField(context)
        val errorRow = field.findViewById<View>(R.id.ll_error)
        field.text = "DE02"
        assertEquals("DE02", field.editText.text.toString())

        field.error = "IBAN unvollständig"
        // Setting an error shows its row.
        assertEquals(View.VISIBLE, errorRow.visibility)
        field.error = null
        // Clearing the error hides the row as GONE, so it takes no space.
        assertEquals(View.GONE, errorRow.visibility)

        field.errorEnabled = true
        // With errorEnabled set, the empty row turns INVISIBLE instead and keeps its space.
        assertEquals(View.INVISIBLE, errorRow.visibility)
    }

    @Test
    fun theHintAndThePasswordIconActOnTheTextField() {
        val field = NbfTextInputField(context)
        field.hint = "PIN"
        field.editText.transformationMethod = PasswordTransformationMethod.getInstance()
        field.endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
        // The hint is read from the inner edit text's accessibility info, so it has reached the
        // text field itself.
        assertEquals("PIN", field.editText.createAccessibilityNodeInfo().hintText?.toString())

        // Clicking the layout's end icon toggles the password masking off, which leaves the edit
        // text with no transformation method.
        field.findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
        assertNull(field.editText.transformationMethod)
    }

    @Test
    fun theTextIsKeptOverASavedState() {
        val field = NbfTextInputField(context)
        field.id = 7
        field.text = "Max Muster"
        val states = SparseArray<Parcelable>()
        field.saveHierarchyState(states)

        val restored = NbfTextInputField(context)
        // Hierarchy state is keyed by view id, so the restored field needs the same id, 7, to find
        // the saved text.
        restored.id = 7
        restored.restoreHierarchyState(states)

        assertEquals("Max Muster", restored.text.toString())
    }
}
