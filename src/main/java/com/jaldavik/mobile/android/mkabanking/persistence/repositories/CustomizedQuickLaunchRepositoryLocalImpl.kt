/*
 * Backs the domain CustomizedQuickLaunchRepositoryLocal with Room: items are wrapped in
 * CustomizedQuicklaunchItemEntity before saving, and rows read back are mapped to domain items in
 * the DAO's ascending-position order.
 */
package com.jaldavik.mobile.android.mkabanking.persistence.repositories

import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabaseAdapter
import com.jaldavik.mobile.android.mkabanking.MkaBankingDatabase
import com.jaldavik.mobile.android.mkabanking.domain.customizedquicklaunch.CustomizedQuickLaunchItem
import com.jaldavik.mobile.android.mkabanking.domain.customizedquicklaunch.CustomizedQuickLaunchRepositoryLocal
import com.jaldavik.mobile.android.mkabanking.persistence.daos.CustomizedQuicklaunchItemDao
import com.jaldavik.mobile.android.mkabanking.persistence.entities.CustomizedQuicklaunchItemEntity

class CustomizedQuickLaunchRepositoryLocalImpl(
    private val databaseAdapter: MkaDatabaseAdapter<MkaBankingDatabase>,
) : CustomizedQuickLaunchRepositoryLocal {

    /**
     * Looked up again on every access rather than cached, so each call uses whatever database the
     * adapter returns at that moment.
     */
    private val dao: CustomizedQuicklaunchItemDao
        get() = databaseAdapter.getMkaDatabase().customizedQuicklaunchItemDao()

    override suspend fun save(item: CustomizedQuickLaunchItem) {
        dao.save(CustomizedQuicklaunchItemEntity(item))
    }

    override suspend fun all(): List<CustomizedQuickLaunchItem> {
        return dao.all().map { it.toDomainModel() }
    }

    override suspend fun deleteAll() {
        dao.deleteAll()
    }
}
