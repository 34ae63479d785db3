/*
 * Refreshes contracts and reloads deeplinks only when the branding changed from the locally stored
 * one; the refresh result is returned unchanged and any thrown exception becomes a failed Result.
 */
package com.jaldavik.mobile.android.mkabanking.domain.contract

import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.coredomain.repository.ContractListRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.model.contract.ContractData
import com.jaldavik.mobile.android.mka.domain.usecase.contract.RefreshContractsUseCase
import com.jaldavik.mobile.android.mkabanking.LegacyDependencies

class RefreshContractsAndDeeplinksUseCase(
    private val refreshContractsUseCase: RefreshContractsUseCase,
    private val contractListRepositoryLocal: ContractListRepositoryLocal,
    private val legacyDependencies: LegacyDependencies,
) {

    suspend fun execute(): Result<DataResponse<ContractData>> {
        return runCatching {
            // Captured before the refresh runs; with nothing stored it is null, so any non-null
            // new branding triggers a reload.
            val oldBranding = contractListRepositoryLocal.get()?.branding
            val result = refreshContractsUseCase.execute()
            if (result.isSuccess) {
                val newBranding = result.getOrThrow().data.contractList.branding
                // Deeplinks depend on the branding, so reload them when it changed
                if (newBranding != oldBranding) {
                    legacyDependencies.refreshDeeplinks()
                }
            }
            // A failed refresh is returned as is, without touching deeplinks.
            result
        }.getOrElse { Result.failure(it) }
    }

}
