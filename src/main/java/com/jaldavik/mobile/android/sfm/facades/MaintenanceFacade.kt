/*
 * Groups the maintenance use cases and the local maintenance repository behind one type, so
 * callers can create or open the database and fetch entries through a single dependency.
 */
package com.jaldavik.mobile.android.sfm.facades

import com.jaldavik.mobile.android.sfm.domain.repository.MaintenanceRepositoryLocal
import com.jaldavik.mobile.android.sfm.domain.usecase.GetMaintenanceEntriesFromSfmUseCase
import com.jaldavik.mobile.android.sfm.domain.usecase.database.CreateSfmDatabaseWithAccessUseCase
import com.jaldavik.mobile.android.sfm.domain.usecase.database.OpenSfmDatabaseWithAccessUseCase

interface MaintenanceFacade {
    val getMaintenanceEntriesFromSfmUseCase: GetMaintenanceEntriesFromSfmUseCase
    /**
     * Both database use cases take the passphrase as a CharArray and return the adapter's Boolean
     * result.
     */
    val openSfmDatabaseWithAccessUseCase: OpenSfmDatabaseWithAccessUseCase
    val createSfmDatabaseWithAccessUseCase: CreateSfmDatabaseWithAccessUseCase
    val maintenanceRepositoryLocal: MaintenanceRepositoryLocal
}
