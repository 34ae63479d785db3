/*
 * Maps model classes to table names and property names to column names, trying registered
 * overrides first and falling back to StringHelper conversions. It also resolves the primary
 * constructor that storage code uses both to pick query columns and to rebuild rows.
 */
package com.jaldavik.mobile.android.core.internal.database

import com.jaldavik.mobile.android.core.StringHelper
import kotlin.reflect.KClass
import kotlin.reflect.KFunction
import kotlin.reflect.full.primaryConstructor

class Schema {

    private val tableNameExceptions = mutableMapOf<KClass<*>, String>()
    /**
     * Keyed by property name alone, so one entry applies to that property in every model class; a
     * later registration replaces an earlier one.
     */
    private val columnNameExceptions = mutableMapOf<String, String>()

    fun <T : Any> registerTableNameException(tableName: String, clazz: KClass<T>) {
        tableNameExceptions[clazz] = tableName
    }

    fun registerColumnNameException(propertyName: String, columnName: String) {
        columnNameExceptions[propertyName] = columnName
    }

    fun tableNameFor(clazz: KClass<*>): String {
        // simpleName is null for anonymous classes, so those need a registered table name.
        return tableNameExceptions[clazz]
            ?: StringHelper.pluralize(StringHelper.underscore(clazz.simpleName!!))
    }

    fun propertyToColumnName(propertyName: String): String {
        return columnNameExceptions[propertyName] ?: StringHelper.underscore(propertyName)
    }

    companion object {
        fun <T : Any> getConstructor(clazz: KClass<T>): KFunction<T> {
            return clazz.primaryConstructor
                ?: throw NoSuchMethodException(
                    "The class for type ${clazz.simpleName} has no primary constructor"
                )
        }
    }
}
