/*
 * Creates a DeleteNoteUseCase on every invocation. Each of its six constructor parameters is
 * resolved from the Koin Scope by type, and a missing definition makes Koin throw instead of
 * returning an instance.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.DeleteNoteUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeleteNoteUseCaseFactory : (Scope, ParametersHolder) -> DeleteNoteUseCase {

    override operator fun invoke(
        scope: Scope,
        param: ParametersHolder
    ): DeleteNoteUseCase = DeleteNoteUseCase(
        loadLocalTurnoverByIdUseCase = scope.get(),
        giroRepo = scope.get(),
        creditRepo = scope.get(),
        paymentRepo = scope.get(),
        getAccountLocalUseCase = scope.get(),
        turnoverMiscRepository = scope.get()
    )
}
