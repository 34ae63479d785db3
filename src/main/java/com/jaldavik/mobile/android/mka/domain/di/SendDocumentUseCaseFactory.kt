/*
 * Creates SendDocumentUseCase for Koin from seven scope dependencies: the local turnover lookup,
 * giro, credit and payment repositories, and local account access. It also takes undRepository and
 * turnoverMiscRepository, which DownloadDocumentUseCaseFactory requests too, so both use cases
 * receive whatever the scope holds for those types.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.SendDocumentUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SendDocumentUseCaseFactory : Function2<Scope, ParametersHolder, SendDocumentUseCase> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): SendDocumentUseCase {
        return SendDocumentUseCase(
            loadLocalTurnoverByIdUseCase = scope.get(),
            giroRepo = scope.get(),
            creditRepo = scope.get(),
            paymentRepo = scope.get(),
            getAccountLocalUseCase = scope.get(),
            undRepository = scope.get(),
            turnoverMiscRepository = scope.get()
        )
    }
}
