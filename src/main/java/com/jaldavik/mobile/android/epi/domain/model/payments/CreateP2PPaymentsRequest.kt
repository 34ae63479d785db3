/*
 * Kotlinx-serializable P2P payment request: a nested amount object plus message text, the payee
 * proxy hash and the payer's payment means id.
 */
package com.jaldavik.mobile.android.epi.domain.model.payments

import kotlinx.serialization.Serializable

@Serializable
data class CreateP2PPaymentsRequest(
    val amount: CreateP2PPaymentsAmountRequest,
    val message: String,
    val payeeProxyHash: String,
    val payerPaymentMeansId: String,
)
