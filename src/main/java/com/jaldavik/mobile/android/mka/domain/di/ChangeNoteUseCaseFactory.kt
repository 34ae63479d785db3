/*
 * Builds a ChangeNoteUseCase for Koin. Each invocation calls the constructor once, so every call
 * returns a new instance wired with six dependencies taken from the given Scope.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.ChangeNoteUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChangeNoteUseCaseFactory : (Scope, ParametersHolder) -> ChangeNoteUseCase {

    /**
     * Named arguments pair each scope.get() with the constructor parameter whose declared type it
     * resolves.
     */
    override operator fun invoke(
        scope: Scope,
        param: ParametersHolder
    ): ChangeNoteUseCase = ChangeNoteUseCase(
        loadLocalTurnoverByIdUseCase = scope.get(),
        giroRepo = scope.get(),
        creditRepo = scope.get(),
        paymentRepo = scope.get(),
        getAccountLocalUseCase = scope.get(),
        turnoverMiscRepository = scope.get()
    )
}
