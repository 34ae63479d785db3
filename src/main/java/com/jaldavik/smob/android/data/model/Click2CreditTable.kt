/*
 * Describes the click2credit table as an ordered list of column definitions, builds its CREATE
 * statement from that list, and stores and looks up Click2CreditParameters by IBAN. Each column's
 * ordinal is its position in the list, which is also its position in the created table, so rows
 * from SELECT * are decoded by ordinal. Writes replace any existing row with the same IBAN,
 * through both the UNIQUE constraint and the insert's conflict strategy. Upgrades run every
 * handler whose version check matches.
 */
package com.jaldavik.smob.android.data.model

import android.content.ContentValues
import android.database.Cursor
import com.jaldavik.mobile.android.base.data.AppVersionInfo
import com.jaldavik.smob.android.model.Click2CreditParameters
import net.sqlcipher.database.SQLiteDatabase
import android.database.sqlite.SQLiteException
import app.strings.O

object Click2CreditTable {
    private val columns: MutableList<ColumnDefinition> = mutableListOf()
    /**
     * The only handler creates the table when the old database version is below the V5_11_1
     * database version; IF NOT EXISTS makes a repeated run a no-op.
     */
    private val upgradeHandlers: List<UpgradeHandler> = listOf(
        object : UpgradeHandler {
            override fun upgrade(database: SQLiteDatabase) {
                createTable(database)
            }

            override fun shouldUpgrade(oldVersion: Int, newVersion: Int): Boolean =
                oldVersion < AppVersionInfo.AppVersionCode.V5_11_1.databaseVersion
        }
    )
    const val TABLE_NAME = "click2credit"

    /**
     * Declaration order matters: definitions are appended to columns in this order, so this column
     * gets ordinal 0 and the CREATE statement lists the columns the same way.
     */
    private val COLUMN_ROW_ID: ColumnDefinition = ColumnDefinition(
        O.a(17051),
        "INTEGER PRIMARY KEY AUTOINCREMENT"
    ).add(columns)

    private val COLUMN_MINIMALER_UMSATZBETRAG: ColumnDefinition = ColumnDefinition(
        "min_umsatz_betrag",
        "INTEGER"
    ).add(columns)

    private val COLUMN_MAXIMALER_UMSATZBETRAG: ColumnDefinition = ColumnDefinition(
        "max_umsatz_betrag",
        "INTEGER"
    ).add(columns)

    private val COLUMN_MAXIMALES_UMSATZALTER_TAGE: ColumnDefinition = ColumnDefinition(
        "max_umsatzalter_tage",
        "INTEGER"
    ).add(columns)

    private val COLUMN_IBAN: ColumnDefinition = ColumnDefinition(
        "iban",
        "TEXT"
    ).add(columns)

    private val COLUMN_KENNZEICHEN_DARLEHENSFAEHIGKEIT: ColumnDefinition = ColumnDefinition(
        "kennzeichen_darlehensfaehigkeit",
        "INTEGER"
    ).add(columns)

    /**
     * Object initializers run in textual order, so this block must stay after the column
     * declarations or it would number an empty list; for example, COLUMN_IBAN is the fifth entry
     * and gets ordinal 4.
     */
    init {
        for ((index, value) in columns.withIndex()) {
            value.ordinal = index
        }
    }

    fun getColumns(): List<ColumnDefinition> = columns

    private fun getCreateTableStatement(): String {
        val builder = StringBuilder()
        builder.append("CREATE TABLE IF NOT EXISTS ")
        builder.append("'$TABLE_NAME'")
        builder.append(" (")

        columns.joinTo(buffer = builder, separator = ", ") { column ->
            "'${column.columnName}' ${column.columnAttributes} "
        }

        // Makes IBAN unique, so a second row with the same IBAN replaces the first instead of
        // failing.
        builder.append(" , UNIQUE ('").append(COLUMN_IBAN.columnName).append("') ON CONFLICT REPLACE")
        builder.append(");")

        return builder.toString()
    }

    fun createTable(database: SQLiteDatabase) {
        database.execSQL(getCreateTableStatement())
    }

    fun onUpgrade(database: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        upgradeHandlers.filter { it.shouldUpgrade(oldVersion, newVersion) }
            .forEach { it.upgrade(database) }
    }

    /**
     * Returns the first matching row, or null when nothing matches or the query throws
     * SQLiteException.
     */
    fun findByIban(database: SQLiteDatabase, iban: String): Click2CreditParameters? {
        val sql = ("SELECT * FROM " + TABLE_NAME +
                " WHERE " + COLUMN_IBAN.columnName + "=?")
        return try {
            database.rawQuery(sql, arrayOf(iban)).use { cursor ->
                return if (cursor.moveToFirst()) {
                    toClick2CreditParameters(cursor)
                } else {
                    null
                }
            }
        } catch (e: SQLiteException) {
            null
        }
    }

    fun insert(database: SQLiteDatabase, vararg click2CreditParameters: Click2CreditParameters) {
        for (parameter in click2CreditParameters) {
            // Stores the new row id back on the parameter object; with CONFLICT_REPLACE an
            // existing row with the same IBAN is deleted and a new id is assigned, and
            // insertWithOnConflict returns -1 if the insert fails.
            parameter.id = database.insertWithOnConflict(
                TABLE_NAME,
                null,
                toContentValues(parameter),
                SQLiteDatabase.CONFLICT_REPLACE
            )
        }
    }

    /**
     * The row id is left out so that AUTOINCREMENT assigns it, and the flag is stored as 1 or 0.
     */
    private fun toContentValues(parameters: Click2CreditParameters): ContentValues {
        val contentValues = ContentValues()
        contentValues.put(
            COLUMN_MINIMALER_UMSATZBETRAG.columnName,
            parameters.minimalerUmsatzbetrag.toString()
        )
        contentValues.put(
            COLUMN_MAXIMALER_UMSATZBETRAG.columnName,
            parameters.maximalerUmsatzbetrag.toString()
        )
        contentValues.put(
            COLUMN_MAXIMALES_UMSATZALTER_TAGE.columnName,
            parameters.maximalesUmsatzalterTage
        )
        contentValues.put(COLUMN_IBAN.columnName, parameters.iban)
        contentValues.put(
            COLUMN_KENNZEICHEN_DARLEHENSFAEHIGKEIT.columnName,
            if (parameters.kennzeichenDarlehensfaehigkeit) 1 else 0
        )
        return contentValues
    }

    private fun toClick2CreditParameters(cursor: Cursor): Click2CreditParameters {
        val id = cursor.getLong(COLUMN_ROW_ID.ordinal)
        val minimalerUmsatzbetrag = cursor.getLong(COLUMN_MINIMALER_UMSATZBETRAG.ordinal)
        val maximalerUmsatzbetrag = cursor.getLong(COLUMN_MAXIMALER_UMSATZBETRAG.ordinal)
        val maximalesUmsatzalterTage = cursor.getInt(COLUMN_MAXIMALES_UMSATZALTER_TAGE.ordinal)
        val iban = cursor.getString(COLUMN_IBAN.ordinal)
        // Only the value 1 reads as true, which matches the 1 or 0 written by toContentValues.
        val kennzeichenDarlehensfaehigkeit =
            cursor.getInt(COLUMN_KENNZEICHEN_DARLEHENSFAEHIGKEIT.ordinal) == 1

        return Click2CreditParameters(
            id,
            minimalerUmsatzbetrag,
            maximalerUmsatzbetrag,
            maximalesUmsatzalterTage,
            iban,
            kennzeichenDarlehensfaehigkeit
        )
    }

    interface UpgradeHandler {
        fun shouldUpgrade(oldVersion: Int, newVersion: Int): Boolean
        fun upgrade(database: SQLiteDatabase)
    }
}
