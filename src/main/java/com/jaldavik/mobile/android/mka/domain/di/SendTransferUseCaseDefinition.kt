/*
 * Builds SendTransferUseCase for Koin by resolving TransferRepository from the calling scope.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.repository.TransferRepository
import com.jaldavik.mobile.android.mka.domain.usecase.SendTransferUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * DI Definition - creates SendTransferUseCase instance for application.
 */
internal object SendTransferUseCaseDefinition : Function2<Scope, ParametersHolder, SendTransferUseCase> {

    override fun invoke(scope: Scope, params: ParametersHolder): SendTransferUseCase {
        // ValidateIbanUseCaseDefinition resolves the same TransferRepository type, so sending and
        // IBAN validation go through one repository definition.
        return SendTransferUseCase(
            scope.get<TransferRepository>()
        )
    }
}
