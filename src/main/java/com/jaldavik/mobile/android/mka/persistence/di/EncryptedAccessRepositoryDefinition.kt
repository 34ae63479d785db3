/*
 * Produces the encrypted-access repository for Koin by wrapping the KeyValueStorage resolved from
 * the calling scope.
 */
package com.jaldavik.mobile.android.mka.persistence.di

import com.jaldavik.mobile.android.core.storage.keyvalue.KeyValueStorage
import com.jaldavik.mobile.android.mka.domain.repository.EncryptedAccessRepository
import com.jaldavik.mobile.android.mka.persistence.repositories.EncryptedAccessRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EncryptedAccessRepositoryDefinition
    : (Scope, ParametersHolder) -> EncryptedAccessRepository {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): EncryptedAccessRepository = EncryptedAccessRepositoryImpl(scope.get<KeyValueStorage>())
}
