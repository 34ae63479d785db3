/*
 * Provides the local PIN repository to Koin. It is backed by whichever KeyValueRepositoryLocal the
 * scope resolves, not by the database adapter directly.
 */
package com.jaldavik.mobile.android.mka.persistence.di

import com.jaldavik.mobile.android.mka.coredomain.repository.KeyValueRepositoryLocal
import com.jaldavik.mobile.android.mka.coredomain.repository.PinLocalRepository
import com.jaldavik.mobile.android.mka.persistence.repositories.PinLocalRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PinLocalRepositoryFactory : (Scope, ParametersHolder) -> PinLocalRepository {
    /**
     * Depends only on the key-value interface, so any registered implementation of it satisfies
     * this factory.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): PinLocalRepository {
        return PinLocalRepositoryImpl(
            scope.get<KeyValueRepositoryLocal>(),
        )
    }
}
