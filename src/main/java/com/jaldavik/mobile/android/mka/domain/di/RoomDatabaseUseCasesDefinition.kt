/*
 * Builds RoomDatabaseUseCases for Koin by resolving the Room database repository plus the
 * encryption and encrypted-access repositories.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.coredomain.repository.RoomDatabaseRepository
import com.jaldavik.mobile.android.mka.domain.repository.EncryptedAccessRepository
import com.jaldavik.mobile.android.mka.domain.repository.EncryptionRepository
import com.jaldavik.mobile.android.mka.domain.usecase.RoomDatabaseUseCases
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Dependency injection definition - creates RoomDatabaseUseCases instance for application.
 */
internal object RoomDatabaseUseCasesDefinition : Function2<Scope, ParametersHolder, RoomDatabaseUseCases> {

    override fun invoke(scope: Scope, params: ParametersHolder): RoomDatabaseUseCases {
        // The same three types as ImprintUseCase's definition are resolved here, but the last two
        // come in reverse order: EncryptionRepository before EncryptedAccessRepository, matching
        // this constructor.
        return RoomDatabaseUseCases(
            scope.get<RoomDatabaseRepository>(),
            scope.get<EncryptionRepository>(),
            scope.get<EncryptedAccessRepository>()
        )
    }
}
