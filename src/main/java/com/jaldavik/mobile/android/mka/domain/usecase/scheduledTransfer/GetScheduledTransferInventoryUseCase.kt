/*
 * Reads the scheduled transfers held in local storage for one account once, with no remote call,
 * so the list reflects only what the local store holds at call time.
 */
package com.jaldavik.mobile.android.mka.domain.usecase.scheduledTransfer

import com.jaldavik.mobile.android.mka.domain.model.transfer.scheduledtransfer.ScheduledTransfer
import com.jaldavik.mobile.android.mka.domain.repository.ScheduledTransferRepositoryLocal

internal class GetScheduledTransferInventoryUseCase(
    private val scheduledTransferRepositoryLocal: ScheduledTransferRepositoryLocal
) {
    suspend fun execute(accountId: String): List<ScheduledTransfer> =
        scheduledTransferRepositoryLocal.byAccountId(accountId)
}
