/*
 * Returns an account's portfolio inventory, either from local storage or by fetching it remotely.
 * With onlyIfEmpty set, execute returns a stored copy without fetching. Otherwise, or when nothing
 * is stored, refresh fetches the inventory and replaces the local copy only on success.
 */
package com.jaldavik.mobile.android.mka.domain.usecase.portfolioInventory

import com.jaldavik.mobile.android.mka.coredomain.model.account.AccountType
import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.domain.model.portfolioInventory.PortfolioInventory
import com.jaldavik.mobile.android.mka.domain.repository.PortfolioInventoryRepository
import com.jaldavik.mobile.android.mka.domain.repository.PortfolioInventoryRepositoryLocal

class RefreshPortfolioInventoryUseCase(
    private val portfolioInventoryRepository: PortfolioInventoryRepository,
    private val portfolioInventoryRepositoryLocal: PortfolioInventoryRepositoryLocal
) {

    suspend fun execute(
        accountId: String,
        accountType: AccountType,
        onlyIfEmpty: Boolean
    ): Result<DataResponse<PortfolioInventory>> {
        return try {
            // A locally stored inventory is used as is; only a missing one is fetched.
            if (onlyIfEmpty) {
                portfolioInventoryRepositoryLocal.getPortfolioInventoryById(accountId)?.let {
                    // Because let is inline, this return leaves execute itself, so no fetch
                    // happens.
                    return Result.success(DataResponse(it))
                }
            }

            // A failed fetch is passed through unchanged and leaves the stored copy alone.
            refresh(accountId, accountType)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    // Fetches the inventory and replaces the locally stored copy on success.
    private suspend fun refresh(
        accountId: String,
        accountType: AccountType
    ): Result<DataResponse<PortfolioInventory>> =
        portfolioInventoryRepository.refreshPortfolioInventory(accountId, accountType).onSuccess {
            portfolioInventoryRepositoryLocal.deletePortfolioInventoryById(accountId)
            // If delete or save throws, execute's catch reports a failure even though the fetch
            // succeeded.
            portfolioInventoryRepositoryLocal.save(accountId = accountId, it.data)
        }

}
