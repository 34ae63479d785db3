/*
 * Data shape of the reply to creating a P2P payment, including its nested payment rules.
 */
package com.jaldavik.mobile.android.epi.data.model.payment

import kotlinx.serialization.Serializable

@Serializable
data class CreateP2PPaymentsResponseDto(
    val consentTokenType: String,
    val p2pPaymentId: String,
    val payeeProxyHash: String,
    val paymentRules: List<CreateP2PPaymentsRulesResponseDto>,
)
