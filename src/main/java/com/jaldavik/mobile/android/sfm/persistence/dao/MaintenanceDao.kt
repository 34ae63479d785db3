/*
 * Declares suspending access to stored maintenance entities: read all of them, save one, or
 * delete.
 */
package com.jaldavik.mobile.android.sfm.persistence.dao

import com.jaldavik.mobile.android.sfm.persistence.entities.maintenance.MaintenanceEntity

interface MaintenanceDao {

    suspend fun all(): List<MaintenanceEntity>

    suspend fun save(entry: MaintenanceEntity)

    suspend fun delete()
}
