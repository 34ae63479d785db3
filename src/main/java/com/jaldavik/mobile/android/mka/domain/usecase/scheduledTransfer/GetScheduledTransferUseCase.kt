/*
 * Looks up a single scheduled transfer by id in local storage only, with no remote call, and
 * passes a null result from the repository straight to the caller.
 */
package com.jaldavik.mobile.android.mka.domain.usecase.scheduledTransfer

import com.jaldavik.mobile.android.mka.domain.model.transfer.scheduledtransfer.ScheduledTransfer
import com.jaldavik.mobile.android.mka.domain.repository.ScheduledTransferRepositoryLocal

internal class GetScheduledTransferUseCase(
    private val scheduledTransferRepositoryLocal: ScheduledTransferRepositoryLocal
) {
    suspend fun execute(id: String): ScheduledTransfer? =
        scheduledTransferRepositoryLocal.find(id)
}
