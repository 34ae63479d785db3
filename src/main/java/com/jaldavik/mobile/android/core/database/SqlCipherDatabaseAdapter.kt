package com.jaldavik.mobile.android.core.database

import android.content.Context
import net.sqlcipher.database.SQLiteDatabase

/**
 * Implementació de [DatabaseAdapter] utilitzant SqlCipher-Android.
 *
 * @param statusListener Notifica els esdeveniments d'obrir i tancar la BD
 * @param migrationListener Notifica la creació i la versionada de la BD
 */
class SqlCipherDatabaseAdapter(
    private val context: Context,
    private val dbFilename: String,
    private val dbVersion: Int,
    private val statusListener: StatusListener,
    private val migrationListener: MigrationListener
) : DatabaseAdapter {

    /**
     * Notifica d'alguns canvis d'estat de la database
     */
    interface StatusListener {

        fun onDatabaseOpen()
        fun onDatabaseClose()
    }

    /**
     * Notifica d'alguns canvis d'estat de la database
     */
    interface MigrationListener {
        fun onDatabaseCreate(db: SQLiteDatabase)
        fun onDatabaseUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int)
    }

    /**
     * Ajudant de la obertura de la base de dades.
     */
    private var sqlCipherOpenHelper: SqlCipherOpenHelper? = null

    /**
     * L'instància de base de dades a partir del [SqlCipherOpenHelper].
     *
     * @throws [NullPointerException] de la instància SQlliteDatabase
     * @throws [DatabaseException] si hi ha hagut algún error
     */
    private var sqlDatabase: SQLiteDatabase? = null

    /**
     * Reading throws DatabaseException unless an open database is set.
     */
    var database: SQLiteDatabase?
        @Throws(DatabaseException::class)
        get() {
            if (sqlDatabase != null && sqlDatabase!!.isOpen) {
                return sqlDatabase as SQLiteDatabase
            }
            throw DatabaseException()
        }
        set(value) {
            sqlDatabase = value
        }

    /**
     * The getter's DatabaseException is swallowed, so a missing or closed database reads as false.
     */
    private fun isOpen(): Boolean {
        return try {
            database?.isOpen ?: false
        } catch (ex: Exception) {
            false
        }
    }

    override fun open(password: CharArray): Boolean {
        try {
            // An existing open database is kept, and the open event is not sent again.
            if (sqlCipherOpenHelper == null || !isOpen()) {
                // The native SQLCipher libraries must be loaded before any database call.
                SQLiteDatabase.loadLibs(context)
                sqlCipherOpenHelper = SqlCipherOpenHelper(
                    context,
                    dbFilename,
                    dbVersion,
                    this
                )
                database = sqlCipherOpenHelper!!.getWritableDatabase(password)

                statusListener.onDatabaseOpen()

                return true
            }
            return true
        } catch (e: android.database.SQLException) {
            return false
        }
    }

    @Throws(DatabaseException::class)
    override fun close() {
        if (isOpen()) {
            try {
                // This reclaims free pages, which works because postKey sets auto_vacuum to
                // INCREMENTAL. A failure here must not stop the close.
                database?.rawExecSQL("PRAGMA incremental_vacuum;")
            } catch (e: android.database.SQLException) {
                // Ignore exception
            }
            database?.close()
            sqlDatabase = null
            sqlCipherOpenHelper?.close()
            sqlCipherOpenHelper = null

            statusListener.onDatabaseClose()
        }
    }

    @Throws(DatabaseException::class)
    override fun changePassword(newPassword: CharArray): Boolean {
        try {
            // If the database is closed, the getter throws DatabaseException, which propagates.
            // SQL errors during the rekey return false.
            val db = database
            if (db != null && db.isOpen) {
                db.changePassword(newPassword)
                return true
            }
            return false
        } catch (e: android.database.SQLException) {
            return false
        }
    }

    override fun testPassword(password: CharArray): Boolean {
        var db: SQLiteDatabase? = null
        var ok = true
        try {
            // This is a separate connection opened by file path. A missing file is created with
            // this password, and the check then passes.
            db = SQLiteDatabase.openOrCreateDatabase(
                context.getDatabasePath(dbFilename).path,
                password,
                null
            )
            // SQLCipher checks the key only when a page is first read, so this query is what fails
            // on a wrong password.
            db.rawExecSQL("SELECT count(*) FROM sqlite_master;")
        } catch (e: Exception) {
            ok = false
            db?.close()
        }
        if (ok) {
            // The test connection is only needed for the check
            db?.close()
        }
        return ok
    }

    fun onCreate(db: SQLiteDatabase) {
        migrationListener.onDatabaseCreate(db)
    }

    fun onUpgrade(
        db: SQLiteDatabase,
        oldVersion: Int,
        newVersion: Int
    ) {
        migrationListener.onDatabaseUpgrade(db, oldVersion, newVersion)
    }
}
