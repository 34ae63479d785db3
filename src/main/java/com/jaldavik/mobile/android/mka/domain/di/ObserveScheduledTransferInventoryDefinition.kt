/*
 * Provides the observe variant of the scheduled transfer inventory use case, which, like the get
 * variant, takes only the local repository from Koin.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.usecase.scheduledTransfer.ObserveScheduledTransferInventoryUseCase

import org.koin.core.definition.Definition

internal val ObserveScheduledTransferInventoryDefinition: Definition<ObserveScheduledTransferInventoryUseCase> = {
    ObserveScheduledTransferInventoryUseCase(
        scheduledTransferRepositoryLocal = get()
    )
}
