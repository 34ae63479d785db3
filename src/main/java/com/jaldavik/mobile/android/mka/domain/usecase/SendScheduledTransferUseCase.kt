/*
 * Implements TransferUseCase by passing the request straight to the scheduled-transfer repository
 * and returning its Result unchanged, so it can be used wherever a TransferUseCase is expected.
 */
package com.jaldavik.mobile.android.mka.domain.usecase

import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.domain.model.transfer.TransferRequest
import com.jaldavik.mobile.android.mka.domain.repository.ScheduledTransferRepository

class SendScheduledTransferUseCase(
    private val scheduledTransferRepository: ScheduledTransferRepository
) : TransferUseCase {

    override suspend fun doRequest(
        request: TransferRequest
    ): Result<DataResponse<Unit>> {
        return scheduledTransferRepository.send(request)
    }
}
