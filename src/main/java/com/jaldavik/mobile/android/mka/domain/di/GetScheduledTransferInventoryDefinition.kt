/*
 * Provides the scheduled transfer inventory getter from the local repository alone; unlike the
 * refresh definition, it takes no remote repository or security resolver.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.usecase.scheduledTransfer.GetScheduledTransferInventoryUseCase

import org.koin.core.definition.Definition

internal val GetScheduledTransferInventoryDefinition: Definition<GetScheduledTransferInventoryUseCase> = {
    GetScheduledTransferInventoryUseCase(
        scheduledTransferRepositoryLocal = get()
    )
}
