/*
 * Declares a suspending call that sends a CreateP2PPaymentsRequest with an access token and a
 * separate idempotency key string, returning the response in a DataResponse wrapped in
 * kotlin.Result.
 */
package com.jaldavik.mobile.android.epi.domain.repository.payments

import com.jaldavik.mobile.android.epi.domain.model.payments.CreateP2PPaymentsRequest
import com.jaldavik.mobile.android.epi.domain.model.payments.CreateP2PPaymentsResponse
import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse

import kotlin.Result

interface CreateP2PPaymentsRepository {
    suspend fun createP2PPayment(
        accessToken: String,
        idempotencyKey: String,
        createP2PPaymentsRequest: CreateP2PPaymentsRequest
    ): Result<DataResponse<CreateP2PPaymentsResponse>>
}
