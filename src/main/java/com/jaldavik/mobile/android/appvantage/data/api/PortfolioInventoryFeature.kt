/*
 * Passed as the feature query of getPortfolioInventory, sent by constant name.
 */
package com.jaldavik.mobile.android.appvantage.data.api

enum class PortfolioInventoryFeature {
    DEKA_PORTFOLIO_INVENTORY,
    DWP_PORTFOLIO_INVENTORY,
}
