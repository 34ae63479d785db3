/*
 * Builds ImprintUseCase for Koin by resolving its database, encrypted-access and encryption
 * repositories from the calling scope.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.coredomain.repository.RoomDatabaseRepository
import com.jaldavik.mobile.android.mka.domain.repository.EncryptedAccessRepository
import com.jaldavik.mobile.android.mka.domain.repository.EncryptionRepository
import com.jaldavik.mobile.android.mka.domain.usecase.ImprintUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Dependency injection definition - creates ImprintUseCase instance for application.
 */
internal object ImprintUseCaseDefinition : Function2<Scope, ParametersHolder, ImprintUseCase> {

    override fun invoke(scope: Scope, params: ParametersHolder): ImprintUseCase {
        // Each repository is resolved in constructor order; a missing definition for any of them
        // makes Koin throw before the use case is created.
        return ImprintUseCase(
            scope.get<RoomDatabaseRepository>(),
            scope.get<EncryptedAccessRepository>(),
            scope.get<EncryptionRepository>()
        )
    }
}
