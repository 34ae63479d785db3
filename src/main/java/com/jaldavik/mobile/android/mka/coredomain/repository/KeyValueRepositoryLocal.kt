/*
 * Typed key-value storage partitioned by a scope string, where each Key<T> fixes the value type
 * for get, put and observe.
 */
package com.jaldavik.mobile.android.mka.coredomain.repository

import com.jaldavik.mobile.android.core.types.Key
import kotlinx.coroutines.flow.Flow

interface KeyValueRepositoryLocal {

    suspend operator fun <T> get(scope: String, key: Key<T>): T

    suspend fun <T> put(scope: String, key: Key<T>, value: T)

    suspend fun contains(scope: String, key: Key<*>): Boolean

    suspend fun delete(scope: String, key: Key<*>)

    fun <T> observe(scope: String, key: Key<T>): Flow<T?>

}
