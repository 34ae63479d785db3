/*
 * Creates the local customer device repository for Koin, backing it with the MkaDatabase adapter
 * resolved from the scope that asks for it.
 */
package com.jaldavik.mobile.android.mka.persistence.di

import com.jaldavik.mobile.android.mka.coredomain.repository.CustomerDeviceRepositoryLocal
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabase
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabaseAdapter
import com.jaldavik.mobile.android.mka.persistence.repositories.CustomerDeviceRepositoryLocalImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The object holds no state, so the same function value can serve any number of definitions
 * without sharing data between them.
 */
internal object CustomerDeviceRepositoryLocalFactory : (Scope, ParametersHolder) -> CustomerDeviceRepositoryLocal {
    override fun invoke(scope: Scope, params: ParametersHolder): CustomerDeviceRepositoryLocal {
        return CustomerDeviceRepositoryLocalImpl(
            scope.get<MkaDatabaseAdapter<MkaDatabase>>(),
        )
    }
}
