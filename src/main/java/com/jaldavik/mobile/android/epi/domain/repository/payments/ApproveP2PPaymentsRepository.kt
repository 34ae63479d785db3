/*
 * Declares a suspending call that sends an ApproveP2PPaymentsRequest with an access token and
 * returns an ApproveP2PPaymentsResponse inside a DataResponse wrapped in kotlin.Result.
 */
package com.jaldavik.mobile.android.epi.domain.repository.payments

import com.jaldavik.mobile.android.epi.domain.model.payments.ApproveP2PPaymentsRequest
import com.jaldavik.mobile.android.epi.domain.model.payments.ApproveP2PPaymentsResponse
import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse

import kotlin.Result

interface ApproveP2PPaymentsRepository {
    suspend fun approveP2PPayment(
        accessToken: String,
        approveP2PPaymentsRequest: ApproveP2PPaymentsRequest
    ): Result<DataResponse<ApproveP2PPaymentsResponse>>
}
