package com.jaldavik.mobile.android.mka.data.repository

import com.jaldavik.mobile.android.mka.coredata.repository.MkaRequestExecutor
import com.jaldavik.mobile.android.mka.coredomain.model.account.AccountType
import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.data.api.PortfolioInventoryFeature
import com.jaldavik.mobile.android.mka.data.api.PortfolioInventoryService
import com.jaldavik.mobile.android.mka.domain.model.portfolioInventory.PortfolioInventory
import com.jaldavik.mobile.android.mka.domain.repository.PortfolioInventoryRepository

internal class PortfolioInventoryRepositoryImpl(
    private val service: PortfolioInventoryService,
    private val mkaRequestExecutor: MkaRequestExecutor,
) : PortfolioInventoryRepository {

    /**
     * The account type only selects which feature name the service is asked for; accountId is
     * passed through unchanged.
     */
    override suspend fun refreshPortfolioInventory(accountId: String, accountType: AccountType): Result<DataResponse<PortfolioInventory>> {
        return mkaRequestExecutor.doRequest(
            request = {

                val featureName = when (accountType) {
                    // Only DEKA and DWP map to a portfolio inventory feature. Any other type
                    // throws inside requestFn, before the service is called.
                    AccountType.DEKA -> PortfolioInventoryFeature.DEKA_PORTFOLIO_INVENTORY
                    AccountType.DWP -> PortfolioInventoryFeature.DWP_PORTFOLIO_INVENTORY
                    else -> throw IllegalArgumentException("refreshPortfolioInventory not available for accountType $accountType")
                }

                service.getPortfolioInventory(accountId = accountId, featureName = featureName)
            },
            mapper = { dto -> dto.toDomainModel() },
        )
    }
}
