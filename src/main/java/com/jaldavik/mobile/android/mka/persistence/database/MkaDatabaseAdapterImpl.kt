/*
 * Builds the SQLCipher-encrypted Room database from a caller-supplied builder and keeps the built
 * instance for the other methods. create or open must succeed before getMkaDatabase, close or
 * clearAll are called, since those throw while the instance is unset; isOpen reports false
 * instead.
 */
package com.jaldavik.mobile.android.mka.persistence.database

import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery

import java.io.IOException

import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory

class MkaDatabaseAdapterImpl<T : MkaDatabase>(
    private val builder: RoomDatabase.Builder<T>,
) : MkaDatabaseAdapter<T> {
    private lateinit var mkaDatabase: T

    /**
     * Turns the password into bytes for SQLCipher's SupportFactory, builds the database and reads
     * writableDatabase, so the file is opened now rather than on the first query.
     */
    override suspend fun create(dbPassword: CharArray) =
        with(SQLiteDatabase.getBytes(dbPassword)) {
            val factory = SupportFactory(this)
            mkaDatabase = builder.openHelperFactory(factory).build()
            mkaDatabase.openHelper.writableDatabase.isOpen
        }

    override suspend fun open(dbPassword: CharArray) =
        with(SQLiteDatabase.getBytes(dbPassword)) {
            val factory = SupportFactory(this)
            mkaDatabase = builder.openHelperFactory(factory).build()
            mkaDatabase.openHelper.writableDatabase.isOpen
        }

    override fun getMkaDatabase(): T = mkaDatabase

    override fun isOpen(): Boolean {
        return try {
            mkaDatabase.isOpen
        } catch (stateException: IllegalStateException) {
            false
        } catch (uninitializedException: UninitializedPropertyAccessException) {
            false
        }
    }

    @Throws(IOException::class)
    override fun close() {
        mkaDatabase.close()
    }

    /**
     * Runs a full WAL checkpoint and closes the returned cursor; runCatching swallows any failure,
     * including the one raised when the instance is unset.
     */
    override fun forceCheckpoint() {
        runCatching {
            mkaDatabase.query(
                query = SimpleSQLiteQuery("pragma wal_checkpoint(full)"),
            ).close()
        }
    }

    override suspend fun clearAll() {
        mkaDatabase.clearAllTables()
    }
}
