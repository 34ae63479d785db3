/*
 * Builds the local account repository for Koin by taking the MkaDatabase adapter from the
 * resolving scope and wrapping it in AccountRepositoryLocalImpl.
 */
package com.jaldavik.mobile.android.mka.persistence.di

import com.jaldavik.mobile.android.mka.coredomain.repository.AccountRepositoryLocal
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabase
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabaseAdapter
import com.jaldavik.mobile.android.mka.persistence.repositories.AccountRepositoryLocalImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AccountRepositoryLocalFactory : (Scope, ParametersHolder) -> AccountRepositoryLocal {
    /**
     * Koin calls this with the requesting scope first; scope.get throws if no MkaDatabaseAdapter
     * definition is reachable from it.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): AccountRepositoryLocal {
        return AccountRepositoryLocalImpl(
            scope.get<MkaDatabaseAdapter<MkaDatabase>>(),
        )
    }
}
