/*
 * Database adapter that hands table creation, upgrade, lookup by IBAN and insert to
 * Click2CreditTable. Every operation is skipped when the database is null, and the lookup then
 * returns null.
 */
package com.jaldavik.smob.android.data

import com.jaldavik.mobile.android.base.data.AbstractStarMoneyDbAdapter
import com.jaldavik.smob.android.data.model.Click2CreditTable
import com.jaldavik.smob.android.model.Click2CreditParameters
import net.sqlcipher.database.SQLiteDatabase

/**
 * Database for Click2Credit Data.
 */
class Click2CreditDbAdapter : AbstractStarMoneyDbAdapter() {


    override fun onDatabaseCreate(db: SQLiteDatabase?) {
        try {
            if (db != null) {
                Click2CreditTable.createTable(db)
            }
        } catch (ex: Exception) {
            // Exceptions from table creation go to handleSQLException; upgrade errors are not
            // caught here.
            handleSQLException(ex)
        }

    }

    override fun onDatabaseUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        if (db != null) {
            Click2CreditTable.onUpgrade(db, oldVersion, newVersion)
        }
    }

    fun findByIban(iban: String): Click2CreditParameters? {
        val db = database
        return if (db != null) Click2CreditTable.findByIban(db, iban) else null
    }

    fun insert(vararg click2CreditParameters: Click2CreditParameters) {
        // All given rows are passed in a single call; nothing happens while database is null.
        database?.let { db -> Click2CreditTable.insert(db, *click2CreditParameters) }
    }
}
