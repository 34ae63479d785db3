/*
 * Supplies the local turnover category repository to Koin, building
 * TurnoverCategoryRepositoryLocalImpl around the MkaDatabase adapter taken from the resolving
 * scope.
 */
package com.jaldavik.mobile.android.mka.persistence.di

import com.jaldavik.mobile.android.mka.domain.repository.TurnoverCategoryRepositoryLocal
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabase
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabaseAdapter
import com.jaldavik.mobile.android.mka.persistence.repositories.TurnoverCategoryRepositoryLocalImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TurnoverCategoryRepositoryLocalFactory : (Scope, ParametersHolder) -> TurnoverCategoryRepositoryLocal {
    /**
     * Returns the interface type, so the definition can be registered and requested as
     * TurnoverCategoryRepositoryLocal.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): TurnoverCategoryRepositoryLocal {
        return TurnoverCategoryRepositoryLocalImpl(
            scope.get<MkaDatabaseAdapter<MkaDatabase>>(),
        )
    }
}
