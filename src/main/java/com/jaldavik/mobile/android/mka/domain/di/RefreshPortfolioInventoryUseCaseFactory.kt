/*
 * Builds a RefreshPortfolioInventoryUseCase for Koin from the portfolio inventory repository and
 * its local counterpart.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.repository.PortfolioInventoryRepository
import com.jaldavik.mobile.android.mka.domain.repository.PortfolioInventoryRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.usecase.portfolioInventory.RefreshPortfolioInventoryUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RefreshPortfolioInventoryUseCaseFactory :
    Function2<Scope, ParametersHolder, RefreshPortfolioInventoryUseCase> {
    /**
     * The non-local repository comes first and the local one second, the reverse of the turnover
     * refresh factories, so keep this order.
     */
    override fun invoke(
        scope: Scope,
        holder: ParametersHolder,
    ): RefreshPortfolioInventoryUseCase = RefreshPortfolioInventoryUseCase(
        scope.get<PortfolioInventoryRepository>(),
        scope.get<PortfolioInventoryRepositoryLocal>()
    )
}
