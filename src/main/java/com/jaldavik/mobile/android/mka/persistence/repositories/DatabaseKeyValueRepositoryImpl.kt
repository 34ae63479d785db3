/*
 * Stores scoped key-value pairs as byte arrays through a database DAO, using the base class
 * helpers to convert values to and from bytes. Every call fetches the DAO again through the
 * adapter. When the database is closed, writes and deletes do nothing, reads return the key's
 * default and observation yields an empty flow.
 */
package com.jaldavik.mobile.android.mka.persistence.repositories

import com.jaldavik.mobile.android.core.types.Key
import com.jaldavik.mobile.android.mka.persistence.daos.KeyValueDao
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabase
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabaseAdapter
import com.jaldavik.mobile.android.mka.persistence.entities.KeyValueEntity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map

internal class DatabaseKeyValueRepositoryImpl(
    private val mkaDatabaseAdapter: MkaDatabaseAdapter<MkaDatabase>
) : BaseKeyValueRepositoryImpl() {

    // null while the database is closed
    private val dao: KeyValueDao?
        get() = mkaDatabaseAdapter.getMkaDatabase().let {
            if (it.isOpen) it.keyValueDao() else null
        }

    /**
     * True only when the DAO returns a non-null value for the scope and key, and false when the
     * database is closed.
     */
    override suspend fun contains(scope: String, key: Key<*>): Boolean =
        dao?.loadValue(scope, key.key)?.let { true } ?: false

    override suspend fun delete(scope: String, key: Key<*>) {
        dao?.deleteValue(scope, key.key)
    }

    /**
     * Falls back to key.defValue in three cases: the database is closed, no value is stored, or
     * fromByteArray yields null for the stored bytes.
     */
    override suspend fun <T> get(scope: String, key: Key<T>): T {
        return dao?.loadValue(scope, key.key)?.let { bValue ->
            fromByteArray(key, bValue) ?: key.defValue}
            ?: key.defValue
    }

    /**
     * The open state is checked only once, when this is called, so a database that is closed then
     * gets a flow that completes at once and never emits. An emitted null, meaning no stored
     * value, is mapped to key.defValue.
     */
    override fun <T> observe(scope: String, key: Key<T>): Flow<T?> {
        val flow: Flow<ByteArray?>? = dao?.observe(scope, key.key)
        return flow?.map { bValue ->
            bValue?.let { fromByteArray(key, bValue) } ?: key.defValue
        } ?: emptyFlow()
    }

    /**
     * The value is serialised with toByteArray before it is stored under the scope and key.
     */
    override suspend fun <T> put(scope: String, key: Key<T>, value: T) {
        dao?.storeValue(
            KeyValueEntity(
                scope, key.key, toByteArray(key, value)
            )
        )
    }

}
