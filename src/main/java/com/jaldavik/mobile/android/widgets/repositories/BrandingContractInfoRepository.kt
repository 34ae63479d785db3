/*
 * Mirrors the locally stored contract list into widget data by collecting its observe() flow on
 * the IO dispatcher. Each emission replaces data. refresh does nothing because every update
 * arrives through that flow.
 */
package com.jaldavik.mobile.android.widgets.repositories

import com.jaldavik.mobile.android.base.widgets.Repository
import com.jaldavik.mobile.android.mka.coredomain.repository.ContractListRepositoryLocal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class BrandingContractInfoRepository(private val contractListRepositoryLocal: ContractListRepositoryLocal) : Repository<ContractListWidgetData>() {
    private var job: Job? = null

    override fun init() {
        // Cancelling the previous job means repeated init calls leave only one collector writing
        // to data.
        job?.cancel()
        job = CoroutineScope(Dispatchers.IO).launch {
            contractListRepositoryLocal.observe().collect {
                data = ContractListWidgetData(it)
            }
        }
    }

    override fun refresh() = Unit
}
