/*
 * Builds ValidateIbanUseCase for Koin by resolving TransferRepository from the calling scope.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.repository.TransferRepository
import com.jaldavik.mobile.android.mka.domain.usecase.ValidateIbanUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * DI Definition - creates ValidateIbanUseCase instance for application.
 */
internal object ValidateIbanUseCaseDefinition : Function2<Scope, ParametersHolder, ValidateIbanUseCase> {

    override fun invoke(scope: Scope, params: ParametersHolder): ValidateIbanUseCase {
        // Validation uses the TransferRepository definition rather than one of its own, the same
        // type SendTransferUseCaseDefinition passes to transfer sending.
        return ValidateIbanUseCase(
            scope.get<TransferRepository>()
        )
    }
}
