/*
 * Builds the Room SFM database through a SQLCipher open helper keyed by a passphrase. It keeps the
 * result in a late-initialised property that the other members act on. Create or open must run
 * first; before that, every member except isOpen fails on the unset property.
 */
package com.jaldavik.mobile.android.sfm.persistence.database

import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery

import java.io.IOException

import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory

class SfmDatabaseAdapterImpl(private val builder: RoomDatabase.Builder<SfmDatabase>) :
    SfmDatabaseAdapter {
    override lateinit var sfmDatabase: SfmDatabase
        private set

    override suspend fun create(dbPassword: CharArray): Boolean {
        // SQLCipher converts the passphrase characters into key bytes for the open helper factory.
        val factory = SupportFactory(SQLiteDatabase.getBytes(dbPassword))
        val databaseUnit = builder.openHelperFactory(factory).build()
        sfmDatabase = databaseUnit
        // Building does not touch the file, but requesting the writable database does, so open
        // failures surface from this call.
        return databaseUnit.openHelper.writableDatabase.isOpen
    }

    override suspend fun open(dbPassword: CharArray): Boolean {
        val factory = SupportFactory(SQLiteDatabase.getBytes(dbPassword))
        val databaseUnit = builder.openHelperFactory(factory).build()
        sfmDatabase = databaseUnit
        return databaseUnit.openHelper.writableDatabase.isOpen
    }

    /**
     * Returns false rather than throwing when no database has been created or opened yet.
     */
    override fun isOpen(): Boolean = try {
        ::sfmDatabase.isInitialized && sfmDatabase.isOpen
    } catch (e: IllegalStateException) {
        false
    }

    @Throws(IOException::class)
    override fun close() {
        sfmDatabase.close()
    }

    override fun forceCheckpoint() {
        try {
            sfmDatabase.query(SimpleSQLiteQuery("pragma wal_checkpoint(full)"), null).use { it.moveToFirst() }
        } catch (e: Throwable) {
        }
    }

    override suspend fun clearAll() {
        sfmDatabase.clearAllTables()
    }
}
