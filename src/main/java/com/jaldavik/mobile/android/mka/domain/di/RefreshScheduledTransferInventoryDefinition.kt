/*
 * Builds the scheduled transfer inventory refresh use case from the same three dependencies as the
 * delete definition: remote and local scheduled-transfer repositories and a security method
 * selection resolver.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.usecase.scheduledTransfer.RefreshScheduledTransferInventoryUseCase

import org.koin.core.definition.Definition

internal val RefreshScheduledTransferInventoryDefinition: Definition<RefreshScheduledTransferInventoryUseCase> = {
    RefreshScheduledTransferInventoryUseCase(
        scheduledTransferRepository = get(),
        scheduledTransferRepositoryLocal = get(),
        securityMethodSelectionResolver = get(),
    )
}
