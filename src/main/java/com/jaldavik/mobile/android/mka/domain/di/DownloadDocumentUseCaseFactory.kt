/*
 * Builds a DownloadDocumentUseCase for Koin. It fetches all four collaborators from the given
 * scope, and the object has the shape of a Koin definition, a function of Scope and
 * ParametersHolder.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.DownloadDocumentUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DownloadDocumentUseCaseFactory :
    Function2<Scope, ParametersHolder, DownloadDocumentUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DownloadDocumentUseCase {
        // Each scope.get() infers its type from the named parameter and throws if Koin has no
        // matching definition.
        return DownloadDocumentUseCase(
            getAccountLocalUseCase = scope.get(),
            loadLocalTurnoverByIdUseCase = scope.get(),
            turnoverMiscRepo = scope.get(),
            undRepository = scope.get(),
        )
    }
}
