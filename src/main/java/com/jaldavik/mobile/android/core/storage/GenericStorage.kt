/*
 * Declares suspending create, read, update and delete operations for any non-null model type, with
 * records addressed by a Long id; each may throw DatabaseException.
 */
package com.jaldavik.mobile.android.core.storage

import com.jaldavik.mobile.android.core.database.DatabaseException
import kotlin.reflect.KClass

interface GenericStorage {
    @Throws(DatabaseException::class)
    suspend fun <T: Any> insert(
        model: T,
        excludedFields: Set<String> = setOf(),
    ): T

    @Throws(DatabaseException::class)
    suspend fun <T: Any> update(
        model: T,
        id: Long,
        excludedFields: Set<String> = setOf(),
    ): T

    /**
     * Takes a KClass because no model instance is passed to identify the type.
     */
    @Throws(DatabaseException::class)
    suspend fun <T: Any> delete(
        id: Long,
        clazz: KClass<T>,
    ): Int

    /**
     * The nullable result leaves room for an id with no stored model.
     */
    @Throws(DatabaseException::class)
    suspend fun <T: Any> get(
        id: Long,
        clazz: KClass<T>,
    ): T?

    @Throws(DatabaseException::class)
    suspend fun <T: Any> getAll(
        selection: String? = null,
        params: List<String> = listOf(),
        clazz: KClass<T>,
    ): List<T>
}
