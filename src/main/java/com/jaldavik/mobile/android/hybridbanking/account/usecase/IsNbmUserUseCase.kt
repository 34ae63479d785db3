/*
 * Checks whether the locally stored contract's branding has the NBM contract type.
 */
package com.jaldavik.mobile.android.hybridbanking.account.usecase

import com.jaldavik.mobile.android.mka.coredomain.model.contract.ContractType
import com.jaldavik.mobile.android.mka.coredomain.repository.ContractListRepositoryLocal

class IsNbmUserUseCase(
    private val contractListRepositoryLocal: ContractListRepositoryLocal
) {
    suspend fun execute(): Boolean {
        // A missing list or branding gives null, so the result is false.
        return contractListRepositoryLocal.get()?.branding?.contractType == ContractType.NBM
    }
}
