/*
 * Builds the serializable approval request from the domain request, copying the payment ID and
 * consent token unchanged, with no checks.
 */
@file:JvmName("ApproveP2PPaymentsRequestDtoKt")

package com.jaldavik.mobile.android.epi.data.model.payment

import com.jaldavik.mobile.android.epi.domain.model.payments.ApproveP2PPaymentsRequest

internal fun ApproveP2PPaymentsRequest.toDto(): ApproveP2PPaymentsRequestDto {
    return ApproveP2PPaymentsRequestDto(
        p2pPaymentId = p2pPaymentId,
        consentToken = consentToken
    )
}
