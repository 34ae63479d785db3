/*
 * Combines the consumer id, contact item id, payment source id and one-time code into a single
 * request and sends it, with the access token, to the repository's verify-and-add-proxy call,
 * returning its Result unchanged.
 */
package com.jaldavik.mobile.android.epi.domain.usecase.onboarding

import com.jaldavik.mobile.android.epi.domain.model.onboarding.VerifyConsumerContactItemRequest
import com.jaldavik.mobile.android.epi.domain.model.onboarding.VerifyConsumerContactItemResponse
import com.jaldavik.mobile.android.epi.domain.repository.onboarding.VerifyConsumerContactItemAndAddProxyRepository
import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse

class VerifyConsumerContactItemAndAddProxyUseCase(
    private val verifyConsumerContactItemAndAddProxyRepository: VerifyConsumerContactItemAndAddProxyRepository
) {
    suspend fun execute(
        accessToken: String,
        consumerId: String,
        contactItemId: String,
        paymentSourceId: String,
        otp: String
    ): Result<DataResponse<VerifyConsumerContactItemResponse>> {
        // All four values go into the request as given; this use case does no check of its own on
        // the otp or the ids.
        return verifyConsumerContactItemAndAddProxyRepository.verifyConsumerContactItemAndAddProxy(
            accessToken,
            verifyConsumerContactItemRequest = VerifyConsumerContactItemRequest(
                consumerId = consumerId,
                contactItemId = contactItemId,
                paymentSourceId = paymentSourceId,
                otp = otp
            )
        )
    }
}
