/*
 * Builds a GetTransferAutoCompletionDataUseCase for Koin, backed only by the local transfer
 * repository.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.repository.TransferRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.usecase.transfer.GetTransferAutoCompletionDataUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetTransferAutoCompletionDataUseCaseFactory :
    Function2<Scope, ParametersHolder, GetTransferAutoCompletionDataUseCase> {
    /**
     * Resolves TransferRepositoryLocal from the requesting scope on every invoke, so a scoped
     * definition yields that scope's own instance.
     */
    override fun invoke(
        scope: Scope,
        holder: ParametersHolder
    ): GetTransferAutoCompletionDataUseCase = GetTransferAutoCompletionDataUseCase(
        scope.get<TransferRepositoryLocal>()
    )
}
