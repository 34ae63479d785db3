/*
 * Builds a Moshi adapter that reads Kotlin classes by reflection.
 */
package de.zalvenex.library.api.util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

object JsonAdapterBuilder {
    fun <T> getJsonAdapter(clazz: Class<T>): JsonAdapter<T> {
        // A fresh Moshi instance is built per call, and nonNull makes JSON null fail instead of
        // yielding null.
        return Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter(clazz)
            .nonNull()
    }
}
