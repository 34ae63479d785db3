/*
 * Implements TransferUseCase by forwarding the request to the transfer repository's createTransfer
 * and returning its Result untouched, with no checks or error handling added here.
 */
package com.jaldavik.mobile.android.mka.domain.usecase

import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.domain.model.transfer.TransferRequest
import com.jaldavik.mobile.android.mka.domain.repository.TransferRepository

class SendTransferUseCase(
    private val transferRepository: TransferRepository
) : TransferUseCase {

    override suspend fun doRequest(
        request: TransferRequest
    ): Result<DataResponse<Unit>> {
        return transferRepository.createTransfer(request)
    }
}
