/*
 * Builds the encryption repository for Koin around CryptoUtils.
 */
package com.jaldavik.mobile.android.mka.persistence.di

import com.jaldavik.mobile.android.core.crypto.CryptoUtils
import com.jaldavik.mobile.android.mka.domain.repository.EncryptionRepository
import com.jaldavik.mobile.android.mka.persistence.repositories.EncryptionRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EncryptionRepositoryDefinition
    : (Scope, ParametersHolder) -> EncryptionRepository {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): EncryptionRepository = EncryptionRepositoryImpl(CryptoUtils)
}
