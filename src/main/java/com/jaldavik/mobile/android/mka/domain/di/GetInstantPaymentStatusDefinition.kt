/*
 * Wires the instant payment status use case with a security method selection resolver and a
 * repository, both resolved by Koin from the constructor parameter types.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.usecase.instantpayment.GetInstantPaymentStatusUseCase

import org.koin.core.definition.Definition

internal val GetInstantPaymentStatusDefinition: Definition<GetInstantPaymentStatusUseCase> = {
    GetInstantPaymentStatusUseCase(
        securityMethodSelectionResolver = get(),
        repository = get(),
    )
}
