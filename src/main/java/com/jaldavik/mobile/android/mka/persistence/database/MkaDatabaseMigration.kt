/*
 * Runs its SQL strings in list order on the given database; the first statement that fails throws
 * and skips the rest.
 */
package com.jaldavik.mobile.android.mka.persistence.database

import androidx.sqlite.db.SupportSQLiteDatabase

class MkaDatabaseMigration(val sqlCommands: List<String>) {
    fun migrate(database: SupportSQLiteDatabase) =
        sqlCommands.forEach { sqlCommand ->
            database.execSQL(sqlCommand)
        }
}
