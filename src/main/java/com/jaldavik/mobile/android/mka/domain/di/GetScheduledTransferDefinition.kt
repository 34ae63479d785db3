/*
 * Provides the get-scheduled-transfer use case, which receives only the local scheduled-transfer
 * repository from Koin.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.usecase.scheduledTransfer.GetScheduledTransferUseCase

import org.koin.core.definition.Definition

internal val GetScheduledTransferDefinition: Definition<GetScheduledTransferUseCase> = {
    GetScheduledTransferUseCase(scheduledTransferRepositoryLocal = get())
}
