/*
 * Registers a single shared MaintenanceRepositoryLocal in Koin, built on the SfmDatabaseAdapter
 * that get() resolves from the container.
 */
package com.jaldavik.mobile.android.sfm.persistence.di

import com.jaldavik.mobile.android.sfm.domain.repository.MaintenanceRepositoryLocal
import com.jaldavik.mobile.android.sfm.persistence.repository.MaintenanceRepositoryLocalImpl
import org.koin.dsl.module

object SfmDatabaseModule {
    val module = module {
        single<MaintenanceRepositoryLocal> {
            MaintenanceRepositoryLocalImpl(databaseAdapter = get())
        }
    }
}
