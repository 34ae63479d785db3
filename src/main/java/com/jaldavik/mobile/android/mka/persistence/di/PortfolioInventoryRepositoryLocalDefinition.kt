/*
 * Creates the portfolio-inventory repository for Koin from two scope lookups, the database adapter
 * and an SFClock.
 */
package com.jaldavik.mobile.android.mka.persistence.di

import com.jaldavik.mobile.android.core.types.SFClock
import com.jaldavik.mobile.android.mka.domain.repository.PortfolioInventoryRepositoryLocal
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabase
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabaseAdapter
import com.jaldavik.mobile.android.mka.persistence.repositories.PortfolioInventoryRepositoryLocalImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PortfolioInventoryRepositoryLocalDefinition
    : (Scope, ParametersHolder) -> PortfolioInventoryRepositoryLocal {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): PortfolioInventoryRepositoryLocal =
        PortfolioInventoryRepositoryLocalImpl(scope.get<MkaDatabaseAdapter<MkaDatabase>>(), scope.get<SFClock>())
}
