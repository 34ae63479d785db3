/*
 * Serializable request body for creating a peer-to-peer payment, combining a nested amount with
 * payee and payer identifiers.
 */
package com.jaldavik.mobile.android.epi.data.model.payment

import kotlinx.serialization.Serializable

@Serializable
data class CreateP2PPaymentsRequestDto(
    val amount: CreateP2PPaymentsAmountRequestDto,
    val message: String,
    val payeeProxyHash: String,
    val payerPaymentMeansId: String
)
