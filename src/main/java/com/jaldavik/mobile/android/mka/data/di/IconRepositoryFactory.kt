/*
 * Builds the icon repository for Koin from three scope dependencies, resolved by type when invoke
 * runs: a service, a request executor and a local key-value repository.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.mka.data.repository.IconRepositoryImpl
import com.jaldavik.mobile.android.mka.domain.repository.IconRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for dependency management (DI)
 */
internal object IconRepositoryFactory : Function2<Scope, ParametersHolder, IconRepository> {
    override fun invoke(parent: Scope, parameters: ParametersHolder): IconRepository {
        // Nothing is cached here, so each call makes a new instance.
        return IconRepositoryImpl(
            service = parent.get(),
            mkaRequestExecutor = parent.get(),
            keyValueRepositoryLocal = parent.get()
        )
    }
}
