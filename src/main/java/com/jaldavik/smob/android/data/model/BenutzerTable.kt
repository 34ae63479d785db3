/*
 * Reads every row of the _benutzer table and turns each one into a CustomerDevice; rows lacking a
 * customer id, a code or a system id are skipped. The cursor is closed by use even if reading
 * throws.
 */
package com.jaldavik.smob.android.data.model

import android.database.Cursor
import com.jaldavik.mobile.android.mka.coredomain.model.deviceregistration.CustomerDevice
import net.sqlcipher.database.SQLiteDatabase

object BenutzerTableKt {

    @JvmStatic
    fun getAllCustomerDevices(database: SQLiteDatabase): List<CustomerDevice> {
        val devices = mutableListOf<CustomerDevice>()
        val columns = arrayOf(
            BenutzerTable.Properties.COLUMN_BENUTZERKENNUNG.columnName,
            BenutzerTable.Properties.COLUMN_KEA_BLZ.columnName,
            BenutzerTable.Properties.COLUMN_BANK_BLZ.columnName,
            BenutzerTable.Properties.COLUMN_KUNDEN_SYSTEMID.columnName
        )
        // Null selection, grouping, ordering and limit arguments select all rows of the table.
        val cursor = database.query("_benutzer", columns, null, null, null, null, null, null)

        cursor.use {
            while (it.moveToNext()) {
                val customerId = safeGetString(it, BenutzerTable.Properties.COLUMN_BENUTZERKENNUNG.columnName)
                // Falls back to the bank BLZ when no KEA BLZ is stored
                val bankCode = safeGetString(it, BenutzerTable.Properties.COLUMN_KEA_BLZ.columnName)
                    ?: safeGetString(it, BenutzerTable.Properties.COLUMN_BANK_BLZ.columnName)
                val customerSystemId = safeGetString(it, BenutzerTable.Properties.COLUMN_KUNDEN_SYSTEMID.columnName)
                // A row with any null value is dropped, so the result can be shorter than the
                // table or empty.
                if (customerId != null && bankCode != null && customerSystemId != null) {
                    devices.add(CustomerDevice(bankCode, customerId, customerSystemId))
                }
            }
        }

        return devices
    }

    /**
     * Returns null instead of throwing when the cursor has no such column (index -1); otherwise it
     * returns what getString gives for that cell.
     */
    private fun safeGetString(cursor: Cursor, columnName: String): String? {
        val index = cursor.getColumnIndex(columnName)
        return if (index >= 0) cursor.getString(index) else null
    }
}
