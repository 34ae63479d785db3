/*
 * Saves and loads maintenance entries through the maintenance DAO of the adapter's database. On
 * save, an entry is converted to a MaintenanceEntity; on load, each entity is mapped back to a
 * MaintenanceEntryResponse.
 */
package com.jaldavik.mobile.android.sfm.persistence.repository

import com.jaldavik.mobile.android.sfm.data.model.MaintenanceEntryResponse
import com.jaldavik.mobile.android.sfm.domain.repository.MaintenanceRepositoryLocal
import com.jaldavik.mobile.android.sfm.persistence.dao.MaintenanceDao
import com.jaldavik.mobile.android.sfm.persistence.database.SfmDatabaseAdapter
import com.jaldavik.mobile.android.sfm.persistence.entities.maintenance.MaintenanceEntity

class MaintenanceRepositoryLocalImpl(
    private val databaseAdapter: SfmDatabaseAdapter,
) : MaintenanceRepositoryLocal {

    /**
     * The DAO is read again from the adapter on every access, so it always follows the adapter's
     * current database.
     */
    val dao: MaintenanceDao
        get() = databaseAdapter.sfmDatabase.maintenanceDao()

    override suspend fun loadMaintenanceEntries(): List<MaintenanceEntryResponse> {
        // The list keeps the order dao.all() returns, and an empty table gives an empty list.
        return dao.all().map { it.toDomainModel() }
    }

    override suspend fun storeMaintenanceEntry(entry: MaintenanceEntryResponse) {
        dao.save(MaintenanceEntity(entry))
    }

    override suspend fun removeMaintenanceEntries() {
        try {
            dao.delete()
        } catch (e: Exception) {
            // ignore
        }
    }
}
