package com.jaldavik.mobile.android.nbfcomponents

import android.view.ContextThemeWrapper
import android.view.View
import android.os.Parcelable
import android.util.SparseArray
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The newer screens' text field with its layout: its text, the error row shown, kept or
 * collapsed by the error mode, and the text kept over a saved state.
 */
@RunWith(RobolectricTestRunner::class)
class NbfTextInputFieldTest {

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
        assertEquals(View.VISIBLE, errorRow.visibility)
        field.error = null
        assertEquals(View.GONE, errorRow.visibility)

        field.errorEnabled = true
        assertEquals(View.INVISIBLE, errorRow.visibility)
    }

    @Test
    fun theTextIsKeptOverASavedState() {
        val field = NbfTextInputField(context)
        field.id = 7
        field.text = "Max Muster"
        val states = SparseArray<Parcelable>()
        field.saveHierarchyState(states)

        val restored = NbfTextInputField(context)
        restored.id = 7
        restored.restoreHierarchyState(states)

        assertEquals("Max Muster", restored.text.toString())
    }
}
