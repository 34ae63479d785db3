/*
 * Saves and reads turnover tags in the local database, wrapping each domain tag in a
 * TurnoverTagEntity for storage and mapping entities back for reads.
 */
package com.jaldavik.mobile.android.mka.persistence.repositories

import com.jaldavik.mobile.android.mka.domain.model.turnover.TurnoverTag
import com.jaldavik.mobile.android.mka.domain.repository.TurnoverTagRepositoryLocal
import com.jaldavik.mobile.android.mka.persistence.daos.TurnoverTagDao
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabase
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabaseAdapter
import com.jaldavik.mobile.android.mka.persistence.entities.turnover.TurnoverTagEntity

class TurnoverTagRepositoryLocalImpl(
        private val databaseAdapter: MkaDatabaseAdapter<MkaDatabase>
) : TurnoverTagRepositoryLocal {
    /**
     * Resolved through the adapter on each use rather than cached, so every call sees the database
     * the adapter currently returns.
     */
    private val dao: TurnoverTagDao
        get() = databaseAdapter.getMkaDatabase().turnoverTagDao()

    /**
     * Inserts tags one by one with a separate DAO call each; an empty list does nothing.
     */
    override suspend fun insert(tags: List<TurnoverTag>) = tags.forEach {
        dao.insert(TurnoverTagEntity(it))
    }

    /**
     * Converts every stored entity back to the domain type, keeping the DAO's order.
     */
    override suspend fun all(): List<TurnoverTag> = dao.all().map {
        it.toDomainModel()
    }

    override suspend fun deleteAll() = dao.deleteAll()
}
