/*
 * Pairs a sub-account number with its held quantity and its market value.
 */
package com.jaldavik.mobile.android.mka.domain.model.portfolioInventory

import com.jaldavik.mobile.android.model.Amount

data class PortfolioSubAccountEntry(
    val number: String,
    val piece: PortfolioValue,
    val marketValue: Amount
)
