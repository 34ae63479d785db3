/*
 * Implements GenericStorage over the database held by a SqlCipherDatabaseAdapter, turning models
 * into ContentValues by reflection on write and rebuilding them through their primary constructors
 * on read. Each write builds values with getContentValues, runs insert or update, then rereads the
 * row with get, so the caller receives the stored state. Reads flow from get or getAll through
 * mapFirst or mapEach and queryFirst or queryEach to query, and use closes the cursor before the
 * mapped result returns. Table and column names always come from the shared Schema.
 */
package com.jaldavik.mobile.android.core.internal.storage

import android.content.ContentValues
import android.database.Cursor

import com.jaldavik.mobile.android.core.ClassHelper
import com.jaldavik.mobile.android.core.database.DatabaseException
import com.jaldavik.mobile.android.core.database.SqlCipherDatabaseAdapter
import com.jaldavik.mobile.android.core.internal.database.Schema
import com.jaldavik.mobile.android.core.storage.GenericStorage

import kotlin.reflect.KClass

class GenericStorageImpl(
    private val adapter: SqlCipherDatabaseAdapter,
    private val schema: Schema
) : GenericStorage {

    /**
     * The content values are built before the try, so an unsupported property type surfaces as
     * IllegalArgumentException rather than as DatabaseException.
     */
    override suspend fun <T : Any> insert(model: T, excludedFields: Set<String>): T {
        val values = getContentValues(model, excludedFields)
        try {
            val id = adapter.database!!.insertOrThrow(
                schema.tableNameFor(model::class),
                null,
                values
            )
            // Rereads by the id returned from insertOrThrow; a failed reread, including a null
            // from get, is wrapped as DatabaseException by the catch below.
            return get(id, model::class)!!
        } catch (ex: Exception) {
            throw DatabaseException(cause = ex)
        }
    }

    override suspend fun <T : Any> update(model: T, id: Long, excludedFields: Set<String>): T {
        val values = getContentValues(model, excludedFields)
        try {
            // The affected-row count is discarded; if no row has this id, the reread below yields
            // null and the resulting exception is wrapped as DatabaseException.
            adapter.database!!.update(
                schema.tableNameFor(model::class),
                values,
                "id = ?",
                arrayOf(id.toString())
            )
            return get(id, model::class)!!
        } catch (ex: Exception) {
            throw DatabaseException(cause = ex)
        }
    }

    private fun <T : Any> getContentValues(model: T, excludedFields: Set<String>): ContentValues {
        val values = ContentValues()
        // excludedFields is matched against the mapped column name, not the property name, so a
        // property with a registered column exception must be excluded by that column name.
        ClassHelper.getPublicMembers(model::class)
            .filter { !excludedFields.contains(schema.propertyToColumnName(it.name)) }
            .forEach {
                Row.putValue(values, schema.propertyToColumnName(it.name), it.get(model))
            }
        return values
    }

    override suspend fun <T : Any> get(id: Long, clazz: KClass<T>): T? {
        // Only columns that match primary-constructor parameters are selected, since those are the
        // values extractObject passes back in.
        val columns = Schema.getConstructor(clazz).parameters.map {
            schema.propertyToColumnName(it.name!!)
        }
        return mapFirst(columns, "id = ?", listOf(id.toString()), clazz) {
            Row.extractObject(it, schema, clazz)
        }
    }

    override suspend fun <T : Any> getAll(
        selection: String?,
        params: List<String>,
        clazz: KClass<T>
    ): List<T> {
        val columns = Schema.getConstructor(clazz).parameters.map {
            schema.propertyToColumnName(it.name!!)
        }
        return mapEach(columns, selection, params, clazz) {
            Row.extractObject(it, schema, clazz)
        }
    }

    override suspend fun <T : Any> delete(id: Long, clazz: KClass<T>): Int {
        // Returns the number of rows deleted, which is zero when no row has this id; exceptions
        // here are not wrapped.
        return adapter.database!!.delete(
            schema.tableNameFor(clazz),
            "id = ?",
            arrayOf(id.toString())
        )
    }

    fun <T : Any> mapFirst(
        columns: List<String>,
        selection: String?,
        selectionArgs: List<String>,
        clazz: KClass<T>,
        resultMapper: (Cursor) -> T
    ): T? {
        // The callback runs at most once, so result stays null when the query returns no rows.
        var result: T? = null
        queryFirst(columns, selection, selectionArgs, clazz) {
            result = resultMapper(it)
        }
        return result
    }

    private fun <T : Any> mapEach(
        columns: List<String>,
        selection: String?,
        selectionArgs: List<String>,
        clazz: KClass<T>,
        resultMapper: (Cursor) -> T
    ): List<T> {
        val result = mutableListOf<T>()
        queryEach(columns, selection, selectionArgs, clazz) {
            result.add(resultMapper(it))
        }
        return result
    }

    private fun <T : Any> queryFirst(
        columns: List<String>,
        selection: String?,
        selectionArgs: List<String>,
        clazz: KClass<T>,
        callback: (Cursor) -> Unit
    ) {
        query(columns, selection, selectionArgs, clazz).use {
            if (it.moveToFirst()) {
                callback(it)
            }
        }
    }

    private fun <T : Any> queryEach(
        columns: List<String>,
        selection: String?,
        selectionArgs: List<String>,
        clazz: KClass<T>,
        callback: (Cursor) -> Unit
    ) {
        query(columns, selection, selectionArgs, clazz).use {
            // Visits every row in order once moveToFirst succeeds; an empty cursor skips the loop
            // and leaves the list empty.
            if (it.moveToFirst()) {
                while (true) {
                    callback(it)
                    if (!it.moveToNext()) {
                        break
                    }
                }
            }
        }
    }

    private fun <T : Any> query(
        columns: List<String>,
        selection: String?,
        selectionArgs: List<String>,
        clazz: KClass<T>
    ): Cursor {
        try {
            return adapter.database!!.query(
                schema.tableNameFor(clazz),
                columns.toTypedArray(),
                selection,
                selectionArgs.toTypedArray(),
                null,
                null,
                null
            )
        } catch (ex: Exception) {
            throw DatabaseException(cause = ex)
        }
    }
}
