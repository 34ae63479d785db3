/*
 * Supplies Koin with an ScaRepository: invoke resolves a service and a request executor by type
 * from the calling scope and passes them to a new ScaRepositoryImpl.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.mka.data.repository.ScaRepositoryImpl
import com.jaldavik.mobile.android.mka.domain.repository.ScaRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for dependency management (DI)
 */
internal object ScaRepositoryFactory : Function2<Scope, ParametersHolder, ScaRepository> {
    override fun invoke(parent: Scope, parameters: ParametersHolder): ScaRepository {
        return ScaRepositoryImpl(
            service = parent.get(),
            mkaRequestExecutor = parent.get()
        )
    }
}
