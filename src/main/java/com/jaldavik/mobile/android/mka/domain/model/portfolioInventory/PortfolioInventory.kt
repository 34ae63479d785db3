/*
 * Pairs a balance Amount with the list of portfolio inventory entries.
 */
package com.jaldavik.mobile.android.mka.domain.model.portfolioInventory

import com.jaldavik.mobile.android.model.Amount

data class PortfolioInventory(
    val balance: Amount,
    val inventoryList: List<PortfolioInventoryEntry>
)
