/*
 * Result of creating a P2P payment: its id, consent token type, payee proxy hash and list of
 * payment rules.
 */
package com.jaldavik.mobile.android.epi.domain.model.payments

data class CreateP2PPaymentsResponse(
    val consentTokenType: String,
    val p2pPaymentId: String,
    val payeeProxyHash: String,
    val paymentRules: List<CreateP2PPaymentsRulesResponse>,
)
