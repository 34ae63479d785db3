/*
 * Creates the local turnover tag repository for Koin by resolving the MkaDatabase adapter from the
 * calling scope and passing it to TurnoverTagRepositoryLocalImpl.
 */
package com.jaldavik.mobile.android.mka.persistence.di

import com.jaldavik.mobile.android.mka.domain.repository.TurnoverTagRepositoryLocal
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabase
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabaseAdapter
import com.jaldavik.mobile.android.mka.persistence.repositories.TurnoverTagRepositoryLocalImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TurnoverTagRepositoryLocalFactory : (Scope, ParametersHolder) -> TurnoverTagRepositoryLocal {
    /**
     * The adapter is fetched only when Koin invokes this, so the order of definitions during
     * module setup does not matter here.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): TurnoverTagRepositoryLocal {
        return TurnoverTagRepositoryLocalImpl(
            scope.get<MkaDatabaseAdapter<MkaDatabase>>(),
        )
    }
}
