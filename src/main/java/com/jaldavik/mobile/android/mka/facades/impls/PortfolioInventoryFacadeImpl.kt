/*
 * Exposes the single portfolio inventory refresh use case to PortfolioInventoryFacade callers
 * through an MkaKoin delegate, with no logic of its own.
 */
package com.jaldavik.mobile.android.mka.facades.impls

import com.jaldavik.mobile.android.mka.MkaKoin
import com.jaldavik.mobile.android.mka.domain.usecase.portfolioInventory.RefreshPortfolioInventoryUseCase
import com.jaldavik.mobile.android.mka.facades.PortfolioInventoryFacade

class PortfolioInventoryFacadeImpl : PortfolioInventoryFacade {
    override val refreshPortfolioInventoryUseCase: RefreshPortfolioInventoryUseCase by MkaKoin()
}
