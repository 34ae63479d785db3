/*
 * Creates the scheduled-transfer delete use case from a remote and a local scheduled-transfer
 * repository plus a security method selection resolver, each resolved by Koin from the constructor
 * parameter type.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.usecase.scheduledTransfer.DeleteScheduledTransferUseCase

import org.koin.core.definition.Definition

internal val DeleteScheduledTransferDefinition: Definition<DeleteScheduledTransferUseCase> = {
    DeleteScheduledTransferUseCase(
        scheduledTransferRepository = get(),
        scheduledTransferRepositoryLocal = get(),
        securityMethodSelectionResolver = get()
    )
}
