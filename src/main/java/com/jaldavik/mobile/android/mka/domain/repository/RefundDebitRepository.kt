/*
 * Declares one suspend call that requests a debit refund identified by a
 * TurnoverRefundDebitIdSend. A success carries only a DataResponse of Unit.
 */
package com.jaldavik.mobile.android.mka.domain.repository

import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.domain.model.turnover.TurnoverRefundDebitIdSend

interface RefundDebitRepository {
    suspend fun refundDebitWithOrderId(
        turnoverRefundDebitIdSend: TurnoverRefundDebitIdSend
    ): Result<DataResponse<Unit>>
}
