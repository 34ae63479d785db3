/*
 * Supplies the local icon repository to Koin, building IconRepositoryLocalImpl around the
 * MkaDatabase adapter found in the resolving scope.
 */
package com.jaldavik.mobile.android.mka.persistence.di

import com.jaldavik.mobile.android.mka.domain.repository.IconRepositoryLocal
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabase
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabaseAdapter
import com.jaldavik.mobile.android.mka.persistence.repositories.IconRepositoryLocalImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IconRepositoryLocalFactory : (Scope, ParametersHolder) -> IconRepositoryLocal {
    /**
     * Fails with Koin's resolution exception if the adapter has no definition visible from this
     * scope.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): IconRepositoryLocal {
        return IconRepositoryLocalImpl(
            scope.get<MkaDatabaseAdapter<MkaDatabase>>(),
        )
    }
}
