/*
 * Fetches contracts from the remote repository, saves the contract list and accounts locally, then
 * runs UpdateBrandingDefaultTanMethodIfNecessaryUseCase. A failure at any step becomes a failed
 * Result.
 */
package com.jaldavik.mobile.android.mka.domain.usecase.contract

import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.coredomain.repository.AccountRepositoryLocal
import com.jaldavik.mobile.android.mka.coredomain.repository.ContractListRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.model.contract.ContractData
import com.jaldavik.mobile.android.mka.domain.repository.ContractRepository
import com.jaldavik.mobile.android.mka.domain.usecase.tan.UpdateBrandingDefaultTanMethodIfNecessaryUseCase

class RefreshContractsUseCase(
    private val contractRepository: ContractRepository,
    private val contractListRepositoryLocal: ContractListRepositoryLocal,
    private val accountRepositoryLocal: AccountRepositoryLocal,
    private val tanMethodUpdateUseCase: UpdateBrandingDefaultTanMethodIfNecessaryUseCase
) {

    suspend fun execute(): Result<DataResponse<ContractData>> {
        return try {
            // getOrThrow turns a failed remote Result into an exception, so the catch returns it
            // before any local data is written.
            val contractData = contractRepository.contractList().getOrThrow()
            contractListRepositoryLocal.save(contractData.data.contractList)
            accountRepositoryLocal.transactionallyReplaceAccounts(contractData.data.accounts)
            // This runs only after both local writes succeed. If it throws, the whole call fails,
            // but the saved data stays in place.
            tanMethodUpdateUseCase.execute()
            Result.success(contractData)
        } catch (ex: Throwable) {
            Result.failure(ex)
        }
    }
}
