/*
 * Builds the local fingerprint repository for Koin from two scope dependencies, the key-value
 * store and the app configuration, neither of which is created here.
 */
package com.jaldavik.mobile.android.mka.persistence.di

import com.jaldavik.mobile.android.mka.coredomain.provider.AppConfig
import com.jaldavik.mobile.android.mka.coredomain.repository.FingerprintRepositoryLocal
import com.jaldavik.mobile.android.mka.coredomain.repository.KeyValueRepositoryLocal
import com.jaldavik.mobile.android.mka.persistence.repositories.FingerprintRepositoryLocalImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FingerprintRepositoryLocalFactory : (Scope, ParametersHolder) -> FingerprintRepositoryLocal {
    override fun invoke(scope: Scope, params: ParametersHolder): FingerprintRepositoryLocal {
        // Arguments are resolved left to right; if either definition is missing, scope.get throws
        // and no repository is built.
        return FingerprintRepositoryLocalImpl(
            scope.get<KeyValueRepositoryLocal>(),
            scope.get<AppConfig>(),
        )
    }
}
