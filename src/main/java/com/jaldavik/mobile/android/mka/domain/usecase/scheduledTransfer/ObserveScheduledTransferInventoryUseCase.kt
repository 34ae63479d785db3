/*
 * Exposes the locally stored scheduled transfers of one account as a Flow, so collectors get a new
 * list each time the repository's flow emits, unlike the one-off read in
 * GetScheduledTransferInventoryUseCase.
 */
package com.jaldavik.mobile.android.mka.domain.usecase.scheduledTransfer

import com.jaldavik.mobile.android.mka.domain.model.transfer.scheduledtransfer.ScheduledTransfer
import com.jaldavik.mobile.android.mka.domain.repository.ScheduledTransferRepositoryLocal
import kotlinx.coroutines.flow.Flow

internal class ObserveScheduledTransferInventoryUseCase(
    private val scheduledTransferRepositoryLocal: ScheduledTransferRepositoryLocal
) {
    fun execute(accountId: String): Flow<List<ScheduledTransfer>> =
        scheduledTransferRepositoryLocal.byAccountIdFlow(accountId)
}
