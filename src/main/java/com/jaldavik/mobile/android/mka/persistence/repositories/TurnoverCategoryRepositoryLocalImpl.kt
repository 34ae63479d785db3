package com.jaldavik.mobile.android.mka.persistence.repositories

import com.jaldavik.mobile.android.mka.domain.model.turnover.TurnoverCategory
import com.jaldavik.mobile.android.mka.domain.repository.TurnoverCategoryRepositoryLocal
import com.jaldavik.mobile.android.mka.persistence.daos.TurnoverCategoryDao
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabase
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabaseAdapter
import com.jaldavik.mobile.android.mka.persistence.entities.turnover.TurnoverCategoryEntity

class TurnoverCategoryRepositoryLocalImpl(
        private val databaseAdapter: MkaDatabaseAdapter<MkaDatabase>
) : TurnoverCategoryRepositoryLocal {
    /**
     * A getter, not a stored field: it asks the adapter for the database on every access, so the
     * repository keeps no handle of its own.
     */
    private val dao: TurnoverCategoryDao
        get() = databaseAdapter.getMkaDatabase().turnoverCategoryDao()

    /**
     * Makes one DAO insert per category; an empty list writes nothing, and each insert is a
     * separate call, so a failure partway leaves earlier rows stored.
     */
    override suspend fun insert(categories: List<TurnoverCategory>) = categories.forEach {
        dao.insert(TurnoverCategoryEntity(it))
    }

    /**
     * Order follows whatever the DAO query returns.
     */
    override suspend fun all(): List<TurnoverCategory> = dao.all().map {
        it.toDomainModel()
    }

    override suspend fun deleteAll() = dao.deleteAll()
}
