package com.jaldavik.mobile.android.core.storage.hpkp

import android.annotation.SuppressLint
import android.content.ContentValues
import com.jaldavik.mobile.android.core.database.DatabaseException
import com.jaldavik.mobile.android.core.database.SqlCipherDatabaseAdapter
import net.sqlcipher.database.SQLiteDatabase
import app.strings.O

/**
 * SqlCipherHpkpFingerprintStorage stores HPKP pins in a database.
 * It is not synchronized.
 */
class SqlCipherHpkpFingerprintStorage(private val adapter: SqlCipherDatabaseAdapter) {

    /**
     * saveFingerprint stores the given HPKP pin in the database.
     *
     * @param fingerprint the pin to store
     * @return true when the pin was stored properly, otherwise false
     */
    @Throws(DatabaseException::class)
    fun saveFingerprint(fingerprint: HpkpFingerprint): Boolean {
        val values = ContentValues()

        // Put host and pins into the database.
        values.put(COLUMN_HOST, fingerprint.host)
        // Pins are joined with commas. A pin that contains a comma is split apart on read, and an
        // empty list is read back as one empty string.
        values.put(COLUMN_FINGERPRINTS, fingerprint.fingerprints.joinToString(FINGERPRINT_DELIMITER))

        // Execute the request.
        val rowId: Long = adapter.database?.replace(TABLE_NAME, null, values) ?: -1L
        // replace gives -1 on failure, and a missing database is treated the same, so either case
        // returns false.
        return rowId > -1
    }

    /**
     * getFingerprint retrieves the HPKP public key pins from the database for
     * the given host. When the host does not exist, null is returned.
     *
     * @param host to get the pins for
     * @return the public key pins or null
     */
    @SuppressLint("Range")
    @Throws(DatabaseException::class)
    fun getFingerprint(host: String): HpkpFingerprint? {
        val database: SQLiteDatabase? = adapter.database
        database?.query(
            TABLE_NAME,
            arrayOf(COLUMN_FINGERPRINTS),
            "$COLUMN_HOST=?",
            arrayOf(host),
            null,
            null,
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                // Only the first row for the host is used. use closes the cursor before this value
                // is returned.
                return HpkpFingerprint(
                    host = host,
                    fingerprints = cursor.getString(cursor.getColumnIndex(COLUMN_FINGERPRINTS)).split(FINGERPRINT_DELIMITER)
                )
            }
        }
        // Returned when the host has no row or the adapter has no database.
        return null
    }

    /**
     * deleteFingerprint deletes the pins for the given host. When the host does
     * not exist, the method returns false.
     *
     * @param host to delete the pins for
     * @return true when the pins have been removed successfully
     */
    @Throws(DatabaseException::class)
    fun deleteFingerprint(host: String): Boolean {
        // With no database the count defaults to zero, so false means either nothing matched or no
        // database was available.
        val numberOfRemovedRows: Int = adapter.database?.delete(TABLE_NAME, "$COLUMN_HOST=?", arrayOf(host)) ?: 0
        return numberOfRemovedRows > 0
    }

    /**
     * deleteAllFingerprints deletes all HPKP pins from the database.
     */
    @Throws(DatabaseException::class)
    fun deleteAllFingerprints() {
        // Delete the entire database table.
        adapter.database?.execSQL(DATABASE_DROP_TABLE)

        // Recreate database table.
        onDatabaseCreate(adapter.database)
    }

    companion object {

        /**
         * fingerprint table
         */
        private const val TABLE_NAME: String = "hpkpfingerprint"
        private const val COLUMN_HOST: String = "host"
        private const val COLUMN_FINGERPRINTS: String = "fingerprints"

        /**
         * delimiter to split the list of fingerprints
         */
        private const val FINGERPRINT_DELIMITER: String = ","

        /**
         * database schema raw sql queries
         */
        private const val DATABASE_CREATE_TABLE: String = """
            CREATE TABLE $TABLE_NAME (
                $COLUMN_HOST TEXT PRIMARY KEY,
                $COLUMN_FINGERPRINTS TEXT NOT NULL
            )
            """

        /**
         * database schema raw sql queries
         */
        private const val DATABASE_DROP_TABLE: String = "DROP TABLE IF EXISTS $TABLE_NAME"

        /**
         * onDatabaseCreate is called when the database is to be created.
         *
         * @param db database object
         */
        fun onDatabaseCreate(db: SQLiteDatabase?) {
            // Also called by deleteAllFingerprints right after the drop. If the database is null
            // at that point, the table is not recreated.
            db?.execSQL(O.a(12522))
        }
    }
}
