/*
 * Supplies every facade member from Koin's global container through lazy delegates. Nothing is
 * resolved when the facade is constructed; each dependency is looked up when its property is first
 * read.
 */
package com.jaldavik.mobile.android.sfm.facades.impls

import com.jaldavik.mobile.android.sfm.domain.repository.MaintenanceRepositoryLocal
import com.jaldavik.mobile.android.sfm.domain.usecase.GetMaintenanceEntriesFromSfmUseCase
import com.jaldavik.mobile.android.sfm.domain.usecase.database.CreateSfmDatabaseWithAccessUseCase
import com.jaldavik.mobile.android.sfm.domain.usecase.database.OpenSfmDatabaseWithAccessUseCase
import com.jaldavik.mobile.android.sfm.facades.MaintenanceFacade

import org.koin.java.KoinJavaComponent.inject

class MaintenanceFacadeImpl : MaintenanceFacade {

    /**
     * The delegate resolves the definition on first access and then reuses that same instance. If
     * Koin has no matching definition, that first read throws, not the facade's construction.
     */
    override val openSfmDatabaseWithAccessUseCase: OpenSfmDatabaseWithAccessUseCase by inject(
        OpenSfmDatabaseWithAccessUseCase::class.java
    )
    override val createSfmDatabaseWithAccessUseCase: CreateSfmDatabaseWithAccessUseCase by inject(
        CreateSfmDatabaseWithAccessUseCase::class.java
    )
    override val getMaintenanceEntriesFromSfmUseCase: GetMaintenanceEntriesFromSfmUseCase by inject(
        GetMaintenanceEntriesFromSfmUseCase::class.java
    )
    override val maintenanceRepositoryLocal: MaintenanceRepositoryLocal by inject(MaintenanceRepositoryLocal::class.java)
}
