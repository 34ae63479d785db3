/*
 * Implements the TransferUseCase request step for standing orders by passing the transfer request
 * straight to the standing order repository's update and returning its result.
 */
package com.jaldavik.mobile.android.mka.domain.usecase

import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.domain.model.transfer.TransferRequest
import com.jaldavik.mobile.android.mka.domain.repository.StandingOrderRepository

class UpdateStandingOrderUseCase(
    private val standingOrderRepository: StandingOrderRepository
) : TransferUseCase {

    override suspend fun doRequest(request: TransferRequest): Result<DataResponse<Unit>> {
        return standingOrderRepository.update(request)
    }
}
