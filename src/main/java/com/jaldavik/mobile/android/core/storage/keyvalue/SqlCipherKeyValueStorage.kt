package com.jaldavik.mobile.android.core.storage.keyvalue

import android.content.ContentValues

import com.jaldavik.mobile.android.core.database.DatabaseException
import com.jaldavik.mobile.android.core.database.SqlCipherDatabaseAdapter

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.ByteBuffer

import net.sqlcipher.Cursor
import net.sqlcipher.database.SQLiteDatabase

import app.strings.StringTable

/**
 * SqlCipherKeyValueStorage allows Storage of string, integer, long, float, boolean and byte array values.
 * Byte array values are read back from the database in chunks of at most 1MB each.
 */
class SqlCipherKeyValueStorage(private val adapter: SqlCipherDatabaseAdapter) {

    companion object {

        private const val TABLE_NAME = "keyValue"
        private const val COLUMN_KEY = "_id"
        private const val COLUMN_VALUE = "value"

        private const val DATABASE_CREATE_TABLE = """
            CREATE TABLE keyValue (
                _id TEXT PRIMARY KEY,
                value BLOB NOT NULL
            )
            """

        private const val DATABASE_DROP_TABLE = "DROP TABLE IF EXISTS keyValue"

        /**
         * Chunk size for readPartials in bytes: one million, not 1 MiB (1048576).
         */
        private const val MAX_BYTES = 1000000

        /**
         * Create the database for key-value pairs, but only if the database is not null.
         *
         * @param db the database to use
         */
        fun onDatabaseCreate(db: SQLiteDatabase?) {
            // A null database makes this a no-op. deleteAllValues relies on this call to rebuild
            // the table after dropping it.
            db?.execSQL(StringTable.get(9364))
        }
    }

    /**
     * Store / replace a string.
     *
     * @param key the key for the string
     * @param value the string
     * @return true, if the string was stored correctly
     */
    @Throws(DatabaseException::class)
    fun saveStringValue(key: String, value: String): Boolean = this.saveValue(
            this.adapter.database,
            key,
            value.toByteArray())

    /**
     * @param key the key of the string
     * @return the string
     */
    @Throws(DatabaseException::class)
    fun loadStringValue(key: String, defaultValue: String): String = this.loadStringValue(
            this.adapter.database,
            key,
            defaultValue)

    /**
     * Store / replace an integer.
     *
     * @param key the key for the int
     * @param value the int
     * @return true, if the int was stored correctly
     */
    @Throws(DatabaseException::class)
    fun saveIntValue(key: String, value: Int): Boolean {
        // 4 bytes in ByteBuffer's default big-endian order, e.g. 1 is stored as 00 00 00 01.
        val bytes = ByteBuffer.allocate(Integer.SIZE / java.lang.Byte.SIZE).putInt(value).array()

        return this.saveValue(this.adapter.database, key, bytes)
    }

    /**
     * @param key the key of the int
     * @return the int
     */
    @Throws(DatabaseException::class)
    fun loadIntValue(key: String, defaultValue: Int): Int {
        return this.loadIntValue(this.adapter.database, key, defaultValue)
    }

    /**
     * Store / replace a long.
     *
     * @param key the key for the long
     * @param value the long
     * @return true, if the long was stored correctly
     */
    @Throws(DatabaseException::class)
    fun saveLongValue(key: String, value: Long): Boolean {
        // 8 bytes, big-endian, read back by loadLongValue with getLong(0).
        val bytes = ByteBuffer.allocate(java.lang.Long.SIZE / java.lang.Byte.SIZE).putLong(value).array()

        return this.saveValue(this.adapter.database, key, bytes)
    }

    /**
     * @param key the key of the long
     * @return the long
     */
    @Throws(DatabaseException::class)
    fun loadLongValue(key: String, defaultValue: Long): Long {
        return this.loadLongValue(this.adapter.database, key, defaultValue)
    }

    /**
     * Store / replace a float.
     *
     * @param key the key for the float
     * @param value the float
     * @return true, if the float was stored correctly
     */
    @Throws(DatabaseException::class)
    fun saveFloatValue(key: String, value: Float): Boolean {
        // The float's 4-byte IEEE 754 bits, big-endian.
        val bytes = ByteBuffer.allocate(java.lang.Float.SIZE / java.lang.Byte.SIZE).putFloat(value).array()

        return this.saveValue(this.adapter.database, key, bytes)
    }

    /**
     * @param key the key of the float
     * @param defaultValue the value to return, if key has not been found
     * @return the float, returns defaultValue, if value has not been found
     */
    @Throws(DatabaseException::class)
    fun loadFloatValue(key: String, defaultValue: Float): Float {
        return this.loadFloatValue(this.adapter.database, key, defaultValue)
    }

    /**
     * Store / replace a boolean.
     *
     * @param key the key for the boolean
     * @param value the boolean
     * @return true, if the boolean was stored correctly
     */
    @Throws(DatabaseException::class)
    fun saveBooleanValue(key: String, value: Boolean): Boolean {
        // Stored as a 4-byte int (1 or 0) so loadBooleanValue can read it through loadIntValue.
        val bytes = ByteBuffer.allocate(Integer.SIZE / java.lang.Byte.SIZE).putInt(if (value) 1 else 0).array()

        return this.saveValue(this.adapter.database, key, bytes)
    }

    /**
     * @param key the key of the boolean
     * @param defaultValue the value to return, if key has not been found
     * @return the boolean, returns defaultValue, if value has not been found
     */
    @Throws(DatabaseException::class)
    fun loadBooleanValue(key: String, defaultValue: Boolean): Boolean {
        // -1 marks a missing key. Saved booleans are only 1 or 0, and any positive stored int
        // reads as true.
        val value = this.loadIntValue(this.adapter.database, key, -1)

        return if (value != -1) {
            value > 0
        } else {
            defaultValue
        }
    }

    /**
     * Store / replace a byte array.
     *
     * @param key the key for the byte array
     * @param value the byte array
     * @return true, if the byte array was stored correctly
     */
    @Throws(DatabaseException::class)
    fun saveByteArrayValue(key: String, value: ByteArray): Boolean {
        return this.saveValue(this.adapter.database, key, value)
    }

    /**
     * @param key the key of the array
     * @param defaultValue the array to return when key has not been found
     * @return the array, or the value of param defaultValue when key has not been found
     */
    @Throws(DatabaseException::class)
    fun loadByteArrayValue(key: String, defaultValue: ByteArray): ByteArray {
        // Null only for a null database or a missing key. Read errors return an empty array, which
        // is passed through instead of defaultValue.
        return this.loadByteArrayValue(this.adapter.database, key) ?: defaultValue
    }

    /**
     * Delete a value from the database.
     *
     * @param key the key of the value to be deleted
     * @return true, if the value could be deleted from the database
     */
    @Throws(DatabaseException::class)
    fun deleteValue(key: String): Boolean {
        return this.deleteValue(this.adapter.database, key)
    }

    /**
     * Delete all entries and re-create the database table.
     */
    @Throws(DatabaseException::class)
    fun deleteAllValues() {
        val database = this.adapter.database
        // Drop before re-create. With a null database both steps do nothing.
        database?.execSQL(DATABASE_DROP_TABLE)
        onDatabaseCreate(this.adapter.database)
    }

    /**
     * Delete a list of values from the database.
     *
     * @param keys list of keys to be deleted
     * @return true if all objects could be deleted
     */
    @Throws(DatabaseException::class)
    fun deleteValues(keys: List<String>): Boolean {
        var result = true

        // `and` does not short-circuit, so every key is deleted even after an earlier failure.
        keys.forEach({ key -> result = result and this.deleteValue(key) })

        return result
    }

    /**
     * Check if there's an element with the key key in the database.
     * @param key the key to check
     * @return true, if there's an element belonging to this key
     */
    @Throws(DatabaseException::class)
    fun contains(key: String): Boolean {
        val result: Cursor?

        val db = this.adapter.database
        if (db != null) {
            result = db.query(TABLE_NAME, arrayOf(COLUMN_KEY), "$COLUMN_KEY= ?", arrayOf(key), null, null, null)

            if (result != null) {
                result.use { cursor ->
                    return cursor.count > 0
                }
            }
        }

        return false
    }

    private fun saveValue(database: SQLiteDatabase?, key: String, value: ByteArray): Boolean {
        val values = ContentValues()
        values.put(COLUMN_KEY, key)
        values.put(COLUMN_VALUE, value)

        // replace() inserts or overwrites the row for the primary key _id and returns -1 on error.
        // A null database yields false.
        return database != null && database.replace(TABLE_NAME, null, values) > -1
    }

    private fun loadStringValue(database: SQLiteDatabase?, key: String, defaultValue: String): String {
        database?.query(TABLE_NAME, arrayOf(COLUMN_VALUE), "$COLUMN_KEY=?", arrayOf(key), null, null, null)?.use { result ->
            if (result.moveToFirst()) {
                val bytes = result.getBlob(result.getColumnIndex(COLUMN_VALUE))

                // Kotlin's String(ByteArray) decodes UTF-8, matching the toByteArray() call in
                // saveStringValue.
                return String(bytes)
            }
        }

        return defaultValue
    }

    private fun loadIntValue(database: SQLiteDatabase?, key: String, defaultValue: Int): Int {
        database?.query(TABLE_NAME, arrayOf(COLUMN_VALUE), "$COLUMN_KEY=?", arrayOf(key), null, null, null)?.use { result ->
            if (result.moveToFirst()) {
                val bytes = result.getBlob(result.getColumnIndex(COLUMN_VALUE))
                val buffer = ByteBuffer.allocate(bytes.size)
                buffer.put(bytes)

                // Absolute read from index 0, independent of the position left by put(). It uses
                // only the first 4 bytes, so a stored long yields its high half.
                return buffer.getInt(0)
            }
        }

        return defaultValue
    }

    private fun loadLongValue(database: SQLiteDatabase?, key: String, defaultValue: Long): Long {
        database?.query(TABLE_NAME, arrayOf(COLUMN_VALUE), "$COLUMN_KEY=?", arrayOf(key), null, null, null)?.use { result ->
            if (result.moveToFirst()) {
                val bytes = result.getBlob(result.getColumnIndex(COLUMN_VALUE))
                val buffer = ByteBuffer.allocate(bytes.size)
                buffer.put(bytes)

                return buffer.getLong(0)
            }
        }

        return defaultValue
    }

    private fun loadFloatValue(database: SQLiteDatabase?, key: String, defaultValue: Float): Float {
        database?.query(TABLE_NAME, arrayOf(COLUMN_VALUE), "$COLUMN_KEY=?", arrayOf(key), null, null, null)?.use { result ->
            if (result.moveToFirst()) {
                val bytes = result.getBlob(result.getColumnIndex(COLUMN_VALUE))
                val buffer = ByteBuffer.allocate(bytes.size)
                buffer.put(bytes)

                return buffer.getFloat(0)
            }
        }

        return defaultValue
    }

    private fun loadByteArrayValue(database: SQLiteDatabase?, key: String): ByteArray? {
        database?.let { db ->
            try {
                // get length of the value and then query with substr() partials of at most 1MB each
                db.rawQuery("SELECT LENGTH(value) AS len FROM keyValue WHERE _id=?", arrayOf(key)).use { result ->
                    if (result.moveToFirst()) {
                        // LENGTH() of a BLOB is its size in bytes.
                        val length = result.getInt(result.getColumnIndex("len"))
                        result.close()

                        return this.readPartials(length, db, key)
                    }
                }
            } catch (e: IOException) {
                // OutputStream.write declares IOException. Any failure here gives an empty array
                // rather than null.
                return byteArrayOf()
            } catch (e: IllegalStateException) {
                return byteArrayOf()
            }

        }

        return null
    }

    @Throws(IOException::class)
    private fun readPartials(length: Int, database: SQLiteDatabase, key: String): ByteArray {
        val output = ByteArrayOutputStream()
        var offset = 0

        // do-while always issues at least one query. For length 0 it asks SUBSTR(value, 1, 0) and
        // returns an empty array.
        do {
            // calculate offset in blob and size to query
            val blobOffset = offset * MAX_BYTES + 1
            offset += 1
            // Example for length 2500000: chunks start at 1, 1000001 and 2000001 with sizes
            // 1000000, 1000000 and 500000, and the loop stops once 3000000 >= length.
            val blobSize = if (offset * MAX_BYTES < length) MAX_BYTES else length - (blobOffset - 1)

            database.rawQuery("SELECT SUBSTR(value, $blobOffset, $blobSize) AS partial FROM keyValue WHERE _id=?", arrayOf(key)).use { result ->
                if (result.moveToFirst()) {
                    // write partial to output
                    val partial = result.getBlob(result.getColumnIndex("partial"))

                    output.write(partial)

                    result.close()
                }
            }
        } while (offset * MAX_BYTES < length)

        output.flush()

        return output.toByteArray()
    }

    private fun deleteValue(database: SQLiteDatabase?, key: String): Boolean {
        // delete() returns the number of rows removed. A missing key or a null database both give
        // false.
        return (database?.delete(TABLE_NAME, COLUMN_KEY + "=?", arrayOf(key))
                ?: 0) > 0
    }
}
