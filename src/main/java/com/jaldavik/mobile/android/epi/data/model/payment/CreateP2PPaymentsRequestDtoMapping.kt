/*
 * Converts domain payment-creation requests into their serializable DTOs by copying fields one to
 * one. The nested amount goes through its own toDto. The JvmName sets the Java-visible class name.
 */
@file:JvmName("CreateP2PPaymentsRequestDtoKt")

package com.jaldavik.mobile.android.epi.data.model.payment

import com.jaldavik.mobile.android.epi.domain.model.payments.CreateP2PPaymentsAmountRequest
import com.jaldavik.mobile.android.epi.domain.model.payments.CreateP2PPaymentsRequest

fun CreateP2PPaymentsRequest.toDto(): CreateP2PPaymentsRequestDto {
    return CreateP2PPaymentsRequestDto(
        amount = amount.toDto(),
        message = message,
        payeeProxyHash = payeeProxyHash,
        payerPaymentMeansId = payerPaymentMeansId
    )
}

/**
 * The cent value passes through unchanged, with no rounding or range check.
 */
fun CreateP2PPaymentsAmountRequest.toDto(): CreateP2PPaymentsAmountRequestDto {
    return CreateP2PPaymentsAmountRequestDto(
        euroCents = euroCents
    )
}
