/*
 * Declares the remote lookup of maintenance entries for a hash and a set of bank codes, with
 * failures wrapped in a Result.
 */
package com.jaldavik.mobile.android.sfm.domain.repository

import com.jaldavik.mobile.android.sfm.data.model.MaintenanceEntryResponse
import com.jaldavik.mobile.android.sfm.data.model.SfmResponse

interface MaintenanceRepository {

    suspend fun getMaintenanceInfo(
        hash: String?,
        bankcodes: Collection<String>
    ): Result<SfmResponse<List<MaintenanceEntryResponse>>>
}
