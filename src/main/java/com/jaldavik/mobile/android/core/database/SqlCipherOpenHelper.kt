package com.jaldavik.mobile.android.core.database

import android.content.Context
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SQLiteDatabaseHook
import net.sqlcipher.database.SQLiteOpenHelper

/**
 * Gestiona les actualitzacions de versió de la BD, de l'estructura i de dades.
 * Abandonem - de moment - la custodia de la instància de [sqlDatabase]
 *
 */
class SqlCipherOpenHelper(
    context: Context, name: String, version: Int,
    private val adapter: SqlCipherDatabaseAdapter
) : SQLiteOpenHelper(context, name, null, version, object : SQLiteDatabaseHook {

    override fun preKey(sqLiteDatabase: SQLiteDatabase) {}

    /**
     * This runs after keying on every open. foreign_keys is per connection, so it must be set each
     * time. Incremental auto_vacuum only takes effect on a new database or after VACUUM.
     */
    override fun postKey(sqLiteDatabase: SQLiteDatabase) {
        sqLiteDatabase.rawExecSQL("PRAGMA auto_vacuum=INCREMENTAL;")
        sqLiteDatabase.rawExecSQL("PRAGMA foreign_keys=ON;")
    }
}) {

    override fun onCreate(db: SQLiteDatabase) {
        adapter.onCreate(db)
    }

    override fun onUpgrade(
        db: SQLiteDatabase,
        oldVersion: Int,
        newVersion: Int
    ) {
        adapter.onUpgrade(db, oldVersion, newVersion)
    }
}
