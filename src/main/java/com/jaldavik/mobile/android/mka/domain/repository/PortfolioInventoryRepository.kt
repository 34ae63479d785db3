package com.jaldavik.mobile.android.mka.domain.repository

import com.jaldavik.mobile.android.mka.coredomain.model.account.AccountType
import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.domain.model.portfolioInventory.PortfolioInventory

/**
 *  Repository for requesting portfolio specific data from [PortfolioInventory].
 */
interface PortfolioInventoryRepository {

    /**
     * Retrieve portfolio inventory for provided portfolio account id.
     *
     * @param accountId of the portfolio
     * @param accountType of the portfolio
     * @return Returns the inventory for the given portfolio.
     */
    suspend fun refreshPortfolioInventory(
        accountId: String,
        accountType: AccountType
    ): Result<DataResponse<PortfolioInventory>>
}
