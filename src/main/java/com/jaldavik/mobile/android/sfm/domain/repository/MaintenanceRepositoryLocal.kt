/*
 * Declares local storage for maintenance entries: load all, store one at a time, or remove all.
 */
package com.jaldavik.mobile.android.sfm.domain.repository

import com.jaldavik.mobile.android.sfm.data.model.MaintenanceEntryResponse

interface MaintenanceRepositoryLocal {

    suspend fun loadMaintenanceEntries(): List<MaintenanceEntryResponse>
    suspend fun storeMaintenanceEntry(entry: MaintenanceEntryResponse)
    suspend fun removeMaintenanceEntries()
}
