/*
 * Common contract for use cases that send a TransferRequest and report the outcome as a Result of
 * DataResponse<Unit>.
 */
package com.jaldavik.mobile.android.mka.domain.usecase

import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.domain.model.transfer.TransferRequest

interface TransferUseCase {

    suspend fun doRequest(request: TransferRequest): Result<DataResponse<Unit>>

}
