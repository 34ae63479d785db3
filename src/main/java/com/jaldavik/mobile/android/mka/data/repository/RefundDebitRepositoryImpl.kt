/*
 * Sends a refund-debit request for a turnover through the executor's unit request, so success or
 * failure is reported without a mapped body.
 */
package com.jaldavik.mobile.android.mka.data.repository

import com.jaldavik.mobile.android.mka.coredata.model.payload.MkaPayloadDto
import com.jaldavik.mobile.android.mka.coredata.repository.MkaRequestExecutor
import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.data.api.RefundDebitService
import com.jaldavik.mobile.android.mka.data.model.turnover.toDto
import com.jaldavik.mobile.android.mka.domain.model.turnover.TurnoverRefundDebitIdSend
import com.jaldavik.mobile.android.mka.domain.repository.RefundDebitRepository

internal class RefundDebitRepositoryImpl(
    private val refundDebitService: RefundDebitService,
    private val mkaRequestExecutor: MkaRequestExecutor,
) : RefundDebitRepository {

    /**
     * The domain object is converted with toDto and wrapped as the payload of an MkaPayloadDto
     * before the service call. The Result carries Unit, so callers learn only the outcome.
     */
    override suspend fun refundDebitWithOrderId(turnoverRefundDebitIdSend: TurnoverRefundDebitIdSend): Result<DataResponse<Unit>> = mkaRequestExecutor.doUnitRequest {
        refundDebitService.refundDebitWithOrderId(
            request = MkaPayloadDto(
                payload = turnoverRefundDebitIdSend.toDto(),
            ),
        )
    }
}
