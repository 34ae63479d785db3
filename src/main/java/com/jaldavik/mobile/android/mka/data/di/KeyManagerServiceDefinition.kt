/*
 * Supplies KeyManagerService to Koin as a Base64KeyManagerImpl backed by the
 * CertificateConfigRepositoryLocal found in the current scope.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.mka.coredata.keys.KeyManagerService
import com.jaldavik.mobile.android.mka.data.keys.Base64KeyManagerImpl
import com.jaldavik.mobile.android.mka.domain.repository.CertificateConfigRepositoryLocal
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Declared as an object: it takes no NetworkModule and holds no state, so a single instance serves
 * every resolution.
 */
internal object KeyManagerServiceDefinition : Function2<Scope, ParametersHolder, KeyManagerService> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): KeyManagerService =
        Base64KeyManagerImpl(
            configRepositoryLocal = scope.get<CertificateConfigRepositoryLocal>(),
        )
}
