/*
 * Stores one portfolio inventory per save under an account id, and streams the stored inventories
 * grouped by account id.
 */
package com.jaldavik.mobile.android.mka.domain.repository

import com.jaldavik.mobile.android.mka.domain.model.portfolioInventory.PortfolioInventory
import kotlinx.coroutines.flow.Flow

interface PortfolioInventoryRepositoryLocal {
    /**
     * Keyed by accountId, which getPortfolioInventoryById and deletePortfolioInventoryById also
     * take.
     */
    suspend fun save(accountId: String, portfolioInventory: PortfolioInventory)

    /**
     * The stored inventories by account id.
     */
    fun observeInventories(): Flow<Map<String, List<PortfolioInventory>>>

    suspend fun getPortfolioInventoryById(accountId: String): PortfolioInventory?

    suspend fun deletePortfolioInventoryById(accountId: String)
}
