package com.jaldavik.mobile.android.core.storage.fingerprint

import android.annotation.SuppressLint
import android.content.ContentValues
import com.jaldavik.mobile.android.core.database.DatabaseException
import com.jaldavik.mobile.android.core.database.SqlCipherDatabaseAdapter
import net.sqlcipher.database.SQLiteDatabase
import app.strings.O

/**
 * SQLCipherFingerprintStorage stores certificate fingerprints in a database.
 * It is not synchronized.
 */
class SqlCipherFingerprintStorage(private val adapter: SqlCipherDatabaseAdapter) {

    /**
     * saveFingerprint adds a fingerprint to the database or updates the value
     * when the URL already exists.
     *
     * @param fingerprint the fingerprint object to save
     * @return true when the save was successful, otherwise false
     */
    @Throws(DatabaseException::class)
    fun saveFingerprint(fingerprint: Fingerprint): Boolean {
        // Set the fingerprint values.
        val values = ContentValues()
        // The URL is the row key, so replace overwrites any existing row for the same URL instead
        // of adding a second one.
        values.put(COLUMN_URL, fingerprint.url)
        // Entries are joined with commas. An entry that contains a comma comes back as several
        // entries, and an empty list comes back as one empty string.
        values.put(COLUMN_FINGERPRINTS, fingerprint.fingerprints.joinToString(FINGERPRINT_DELIMITER))
        // Stored as decimal text and read back with toLong, so the full Long range survives the
        // round trip.
        values.put(COLUMN_HASH, fingerprint.hash.toString())
        values.put(COLUMN_REFRESH_TIMESTAMP, fingerprint.refreshTimestamp)

        // Execute the request.
        val rowId: Long = adapter.database?.replace(TABLE_NAME, null, values) ?: -1L
        // replace returns -1 on failure, and a missing database is mapped to -1 too, so both yield
        // false.
        return rowId > -1
    }

    /**
     * getFingerprint returns the fingerprint that has the given URL as
     * identifier.
     *
     * @param url the unique URL for which to retrieve the fingerprint
     * @return the fingerprint object or null when no fingerprint was found
     */
    @SuppressLint("Range")
    @Throws(DatabaseException::class)
    fun getFingerprint(url: String): Fingerprint? {
        val database: SQLiteDatabase? = adapter.database
        database?.query(
            TABLE_NAME,
            arrayOf(COLUMN_FINGERPRINTS, COLUMN_HASH, COLUMN_REFRESH_TIMESTAMP),
            "$COLUMN_URL=?",
            arrayOf(url),
            null,
            null,
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                // Only the first matching row is read. The cursor is closed by use even though we
                // return from inside it.
                return Fingerprint(
                    url = url,
                    fingerprints = cursor.getString(cursor.getColumnIndex(COLUMN_FINGERPRINTS)).split(FINGERPRINT_DELIMITER),
                    hash = cursor.getString(cursor.getColumnIndex(COLUMN_HASH)).toLong(),
                    refreshTimestamp = cursor.getLong(cursor.getColumnIndex(COLUMN_REFRESH_TIMESTAMP))
                )
            }
        }
        // Reached both when no row matches and when the adapter has no database.
        return null
    }

    /**
     * deleteFingerprint deletes a fingerprint identified by the unique URL.
     *
     * @param url the unique URL for which to delete the fingerprint
     * @return true when a fingerprint was deleted, otherwise false
     */
    @Throws(DatabaseException::class)
    fun deleteFingerprint(url: String): Boolean {
        // A missing database counts as zero removed rows, so the result is false.
        val numberOfRemovedRows: Int = adapter.database?.delete(TABLE_NAME, "$COLUMN_URL=?", arrayOf(url)) ?: 0
        return numberOfRemovedRows > 0
    }

    /**
     * deleteAllFingerprints deletes all fingerprint objects in the database.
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
        private const val TABLE_NAME: String = "fingerprint"
        private const val COLUMN_URL: String = "_id"
        private const val COLUMN_FINGERPRINTS: String = "fingerprints"
        private const val COLUMN_HASH: String = "hash"
        private const val COLUMN_REFRESH_TIMESTAMP: String = "refreshtimestamp"

        /**
         * delimiter to split the list of fingerprints
         */
        private const val FINGERPRINT_DELIMITER: String = ","

        /**
         * database schema raw sql queries
         */
        private const val DATABASE_CREATE_TABLE: String = """
            CREATE TABLE $TABLE_NAME (
                $COLUMN_URL TEXT PRIMARY KEY,
                $COLUMN_FINGERPRINTS TEXT NOT NULL,
                $COLUMN_HASH TEXT NOT NULL,
                $COLUMN_REFRESH_TIMESTAMP INTEGER NOT NULL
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
            // Runs after the drop in deleteAllFingerprints as well as at creation. With a null
            // database nothing happens, and the table stays dropped.
            db?.execSQL(O.a(2997))
        }
    }
}
