/*
 * Builds the portfolio inventory repository for Koin: invoke pulls a service and a request
 * executor from the calling scope and returns a new PortfolioInventoryRepositoryImpl holding them.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.mka.data.repository.PortfolioInventoryRepositoryImpl
import com.jaldavik.mobile.android.mka.domain.repository.PortfolioInventoryRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for dependency management (DI)
 */
internal object PortfolioInventoryRepositoryFactory :
    Function2<Scope, ParametersHolder, PortfolioInventoryRepository> {
    override fun invoke(parent: Scope, parameters: ParametersHolder): PortfolioInventoryRepository {
        // Both get() calls infer their target type from the named constructor parameters.
        return PortfolioInventoryRepositoryImpl(
            service = parent.get(),
            mkaRequestExecutor = parent.get()
        )
    }
}
