/*
 * Supplies a Koin definition for DeleteAttachmentUseCase, wiring in two other use cases and four
 * repositories, all resolved by their parameter types from the current scope.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.DeleteAttachmentUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val DeleteAttachmentUseCaseDefinition:
    Scope.(ParametersHolder) -> DeleteAttachmentUseCase = {
    DeleteAttachmentUseCase(
        getAccountLocalUseCase = get(),
        loadLocalTurnoverByIdUseCase = get(),
        turnoverMiscRepo = get(),
        giroRepo = get(),
        creditRepo = get(),
        paymentRepo = get()
    )
}
