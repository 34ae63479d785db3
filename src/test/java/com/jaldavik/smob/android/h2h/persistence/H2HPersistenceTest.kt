/*
 * Robolectric tests of the handy2handy SQLite mapping. CursorColumnExtractor finds a column's
 * index by name among the columns it is given, and KwittEventExpenseTable turns an expense into
 * the ContentValues of its row.
 */
package com.jaldavik.smob.android.h2h.persistence

import android.database.MatrixCursor
import com.jaldavik.mobile.android.handy2handy.model.Amount
import com.jaldavik.mobile.android.handy2handy.model.H2HContact
import com.jaldavik.mobile.android.handy2handy.model.KwittEventExpense
import com.jaldavik.smob.android.h2h.persistence.tables.KwittEventExpenseTable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The handy2handy tables: reading joined rows by name and writing an expense's row. */
@RunWith(RobolectricTestRunner::class)
class H2HPersistenceTest {

    @Test
    fun aColumnTheTableDoesNotListIsNotFound() {
        val cursor = MatrixCursor(arrayOf("name", "phoneHash"))
        val extractor = CursorColumnExtractor(0, listOf("name", "phoneHash"), cursor)

        // phoneHash is second in the list, so its index is 1, while a name that is not listed
        // gives -1 instead of throwing.
        assertEquals(1, extractor.indexOf("phoneHash"))
        assertEquals(-1, extractor.indexOf("blocked"))
    }

    @Test
    fun anExpenseKeepsWhoChangedIt() {
        val alice = H2HContact().apply { id = "alice" }
        val bob = H2HContact().apply { id = "bob" }
        val expense = KwittEventExpense(alice, alice).apply { amount = Amount() }
        val table = KwittEventExpenseTable()

        // With no modifier set, the modified-by column is null rather than any other contact's id.
        assertNull(table.createContentValues(expense).getAsString("eventExpenseModifiedById"))
        expense.modifiedBy = bob
        // Once modifiedBy is set, that contact's id is written to the column.
        assertEquals("bob", table.createContentValues(expense).getAsString("eventExpenseModifiedById"))
    }
}
