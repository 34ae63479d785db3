package com.jaldavik.mobile.android.widgets.repositories.sfm

import com.jaldavik.mobile.android.base.widgets.Repository
import com.jaldavik.mobile.android.sfm.domain.repository.MaintenanceRepositoryLocal
import kotlinx.coroutines.runBlocking

class MaintenanceRepository(private val maintenanceRepositoryLocal: MaintenanceRepositoryLocal) :
    Repository<MaintenanceData>() {

    override fun init() {
        // Blocks the calling thread until the entries are loaded, so init returns only after
        // the data has been set.
        runBlocking {
            val data = maintenanceRepositoryLocal.loadMaintenanceEntries()
            this@MaintenanceRepository.data = MaintenanceData(data)
        }
    }

    override fun refresh() {
        init()
    }
}
