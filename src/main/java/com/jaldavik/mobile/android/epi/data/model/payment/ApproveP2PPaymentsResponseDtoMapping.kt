/*
 * Converts the approval response DTO into its domain model, copying the status unchanged; JvmName
 * sets the Java class name.
 */
@file:JvmName("ApproveP2PPaymentsResponseDtoKt")

package com.jaldavik.mobile.android.epi.data.model.payment

import com.jaldavik.mobile.android.epi.domain.model.payments.ApproveP2PPaymentsResponse

internal fun ApproveP2PPaymentsResponseDto.toDomain(): ApproveP2PPaymentsResponse {
    return ApproveP2PPaymentsResponse(paymentStatus = paymentStatus)
}
