/*
 * Backs the domain CustomizedWidgetRepositoryLocal with Room, converting CustomizedWidget to and
 * from CustomizedWidgetEntity around each suspending DAO call.
 */
package com.jaldavik.mobile.android.mkabanking.persistence.repositories

import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabaseAdapter
import com.jaldavik.mobile.android.mkabanking.MkaBankingDatabase
import com.jaldavik.mobile.android.mkabanking.domain.customizedwidgets.CustomizedWidget
import com.jaldavik.mobile.android.mkabanking.domain.customizedwidgets.CustomizedWidgetRepositoryLocal
import com.jaldavik.mobile.android.mkabanking.persistence.daos.CustomizedWidgetDao
import com.jaldavik.mobile.android.mkabanking.persistence.entities.CustomizedWidgetEntity

class CustomizedWidgetRepositoryLocalImpl(
    private val databaseAdapter: MkaDatabaseAdapter<MkaBankingDatabase>,
) : CustomizedWidgetRepositoryLocal {

    /**
     * Fetched from the adapter on each access, not held, so calls always go to the adapter's
     * current database.
     */
    private val dao: CustomizedWidgetDao
        get() = databaseAdapter.getMkaDatabase().customizedWidgetDao()

    override suspend fun save(item: CustomizedWidget) {
        dao.save(CustomizedWidgetEntity(item))
    }

    override suspend fun all(): List<CustomizedWidget> {
        // Keeps the DAO's ascending-position order; a row whose widget name no longer matches a
        // constant makes the whole call throw.
        return dao.all().map { it.toDomainModel() }
    }

    override suspend fun deleteAll() {
        dao.deleteAll()
    }
}
