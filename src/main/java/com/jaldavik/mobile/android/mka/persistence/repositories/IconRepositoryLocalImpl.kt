/*
 * Stores and reads domain Icon objects through IconDao, turning each Icon into an IconEntity on
 * write and back into an Icon on read. The DAO comes from the database adapter each time it is
 * needed.
 */
package com.jaldavik.mobile.android.mka.persistence.repositories

import com.jaldavik.mobile.android.mka.domain.model.icon.Icon
import com.jaldavik.mobile.android.mka.domain.repository.IconRepositoryLocal
import com.jaldavik.mobile.android.mka.persistence.daos.IconDao
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabase
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabaseAdapter
import com.jaldavik.mobile.android.mka.persistence.entities.icon.IconEntity

internal class IconRepositoryLocalImpl(
    private val databaseAdapter: MkaDatabaseAdapter<MkaDatabase>,
) : IconRepositoryLocal {

    /**
     * This is a getter, not a stored field, so each access asks the adapter for the current
     * database's DAO rather than keeping one.
     */
    private val dao: IconDao
        get() = databaseAdapter.getMkaDatabase().iconDao()

    override suspend fun storeIconList(iconList: List<Icon>) {
        // Saves the icons one DAO call at a time, in list order, so an empty list writes nothing.
        iconList.forEach { dao.save(IconEntity(it)) }
    }

    override suspend fun deleteAll() {
        dao.deleteAll()
    }

    override suspend fun findById(id: String): Icon? {
        return dao.findById(id)?.toDomainModel()
    }
}
