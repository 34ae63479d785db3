/*
 * Stores a portfolio inventory together with the account id it belongs to; accountId is supplied
 * separately on conversion and is not passed back to the domain PortfolioInventory.
 */
package com.jaldavik.mobile.android.mka.persistence.entities.portfolioInventory

import com.jaldavik.mobile.android.mka.domain.model.portfolioInventory.PortfolioInventory
import com.jaldavik.mobile.android.mka.persistence.entities.common.AmountEntity

data class PortfolioInventoryEntity(
        val accountId: String,
        val balance: AmountEntity,
        val inventoryList: List<PortfolioInventoryEntryEntity>
) {
    /**
     * Converts the balance and each entry into their entity forms, keeping entry order.
     */
    constructor(accountId: String, inventory: PortfolioInventory)
            : this(accountId,
            AmountEntity(inventory.balance),
            inventory.inventoryList.map { PortfolioInventoryEntryEntity(it) })

    fun toDomainModel(): PortfolioInventory {
        // The locals shadow the properties, but each right-hand side still reads the property
        // because a local is not in scope in its own initializer.
        val balance = balance.toDomainModel()
        val inventoryList = inventoryList.map { it.toDomainModel() }

        return PortfolioInventory(balance, inventoryList)
    }
}
