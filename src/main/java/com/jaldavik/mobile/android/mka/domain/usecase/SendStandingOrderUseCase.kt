/*
 * Forwards a transfer request to the standing-order repository and returns its Result unchanged.
 * It has the same doRequest shape as TransferUseCase but does not implement that interface.
 */
package com.jaldavik.mobile.android.mka.domain.usecase

import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.domain.model.transfer.TransferRequest
import com.jaldavik.mobile.android.mka.domain.repository.StandingOrderRepository

class SendStandingOrderUseCase(
    private val standingOrderRepository: StandingOrderRepository,
) {

    suspend fun doRequest(request: TransferRequest): Result<DataResponse<Unit>> {
        return standingOrderRepository.sendTransfer(request)
    }
}
