/*
 * Creates the scheduled-transfer update use case from the same three Koin dependencies as delete;
 * the argument name scheduledTranferRepository must match the constructor parameter exactly.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.usecase.UpdateScheduledTransferUseCase

import org.koin.core.definition.Definition

internal val UpdateScheduledTransferDefinition: Definition<UpdateScheduledTransferUseCase> = {
    UpdateScheduledTransferUseCase(
        scheduledTranferRepository = get(),
        scheduledTransferRepositoryLocal = get(),
        securityMethodSelectionResolver = get()
    )
}
