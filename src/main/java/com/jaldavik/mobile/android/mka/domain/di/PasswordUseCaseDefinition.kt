/*
 * Builds PasswordUseCase for Koin from the encrypted-access and encryption repositories in the
 * calling scope.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.repository.EncryptedAccessRepository
import com.jaldavik.mobile.android.mka.domain.repository.EncryptionRepository
import com.jaldavik.mobile.android.mka.domain.usecase.PasswordUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Dependency injection definition - creates PasswordUseCase instance for application.
 */
internal object PasswordUseCaseDefinition : Function2<Scope, ParametersHolder, PasswordUseCase> {

    override fun invoke(scope: Scope, params: ParametersHolder): PasswordUseCase {
        // The first and third arguments are both resolved as EncryptedAccessRepository and the
        // second as EncryptionRepository; swapping the two same-typed slots would still compile.
        return PasswordUseCase(
            scope.get<EncryptedAccessRepository>(),
            scope.get<EncryptionRepository>(),
            scope.get<EncryptedAccessRepository>()
        )
    }

}
