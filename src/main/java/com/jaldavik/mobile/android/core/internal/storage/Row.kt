/*
 * Converts between model objects and database rows. putValue writes one property into
 * ContentValues, and extractObject reads a cursor row back into a new instance by calling the
 * primary constructor with one value per parameter. Only String, Int, Long and null are handled;
 * any other type goes to throwUnsupportedType.
 */
package com.jaldavik.mobile.android.core.internal.storage

import android.content.ContentValues
import android.database.Cursor

import com.jaldavik.mobile.android.core.StringHelper
import com.jaldavik.mobile.android.core.internal.database.Schema

import kotlin.reflect.KClass

class Row {

    companion object {

        fun <T : Any> extractObject(cursor: Cursor, schema: Schema, clazz: KClass<T>): T {
            val ctor = Schema.getConstructor(clazz)
            val params = ctor.parameters.map {
                val index = cursor.getColumnIndex(
                    StringHelper.underscore(
                        schema.propertyToColumnName(it.name!!)
                    )
                )
                // A column absent from the cursor passes null for that parameter instead of
                // failing the lookup.
                if (index == -1) {
                    null
                } else {
                    // The parameter's classifier chooses which Cursor getter extractValue uses.
                    @Suppress("UNCHECKED_CAST")
                    extractValue(cursor, index, it.type.classifier as KClass<Any>)
                }
            }.toTypedArray()
            return ctor.call(*params)
        }

        fun <T : Any> extractValue(cursor: Cursor, index: Int, type: KClass<T>): T {
            val result: Any? = when (type) {
                String::class -> cursor.getString(index)
                Int::class -> cursor.getInt(index)
                Long::class -> cursor.getLong(index)
                else -> throwUnsupportedType(type.simpleName)
            }
            @Suppress("UNCHECKED_CAST")
            return result as T
        }

        fun putValue(values: ContentValues, key: String, value: Any?) {
            when (value) {
                is String -> values.put(key, value)
                is Int -> values.put(key, value)
                is Long -> values.put(key, value)
                null -> values.putNull(key)
                else -> throwUnsupportedType(value::class.simpleName)
            }
        }

        /**
         * Declared as returning Unit but always throws, so the else branches that call it never
         * produce a value.
         */
        fun throwUnsupportedType(type: String?) {
            throw IllegalArgumentException("A value of type $type is not supported")
        }
    }
}
