/*
 * Supplies a Koin definition for RefundDebitWithOrderIdUseCase, passing refundDebitRepository,
 * getAccountLocalUseCase and securityMethodSelectionRepositoryLocal as named arguments, each
 * resolved by type from the surrounding scope.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.RefundDebitWithOrderIdUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val RefundDebitWithOrderIdUseCaseDefinition:
    Scope.(ParametersHolder) -> RefundDebitWithOrderIdUseCase = {
    RefundDebitWithOrderIdUseCase(
        refundDebitRepository = get(),
        getAccountLocalUseCase = get(),
        securityMethodSelectionRepositoryLocal = get()
    )
}
