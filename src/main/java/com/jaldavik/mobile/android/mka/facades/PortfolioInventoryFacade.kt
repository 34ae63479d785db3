/*
 * Exposes the portfolio inventory refresh use case through one read-only property that
 * implementations must supply.
 */
package com.jaldavik.mobile.android.mka.facades

import com.jaldavik.mobile.android.mka.domain.usecase.portfolioInventory.RefreshPortfolioInventoryUseCase

interface PortfolioInventoryFacade {
    val refreshPortfolioInventoryUseCase: RefreshPortfolioInventoryUseCase
}
