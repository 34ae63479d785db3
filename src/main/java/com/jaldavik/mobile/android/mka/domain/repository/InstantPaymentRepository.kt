/*
 * Declares the two suspend calls for instant payments. send submits an InstantPaymentRequest, and
 * status looks up status data from an InstantPaymentStatusQueryData. Both wrap their responses in
 * Result and DataResponse.
 */
package com.jaldavik.mobile.android.mka.domain.repository

import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.domain.model.transfer.instantpayment.InstantPaymentRequest
import com.jaldavik.mobile.android.mka.domain.model.transfer.instantpayment.InstantPaymentResponse
import com.jaldavik.mobile.android.mka.domain.model.transfer.instantpayment.InstantPaymentStatusQueryData
import com.jaldavik.mobile.android.mka.domain.model.transfer.instantpayment.InstantPaymentStatusResponse

interface InstantPaymentRepository {

    suspend fun send(request: InstantPaymentRequest): Result<DataResponse<InstantPaymentResponse>>

    suspend fun status(queryData: InstantPaymentStatusQueryData): Result<DataResponse<InstantPaymentStatusResponse>>
}
