/*
 * Serializable consent data that links a beneficiary, payment means and wallet to a list of
 * payment rules; consentedAt and expiresAt stay unparsed strings.
 */
package com.jaldavik.mobile.android.epi.domain.model.payments

import kotlinx.serialization.Serializable

@Serializable
data class ConsentPayload(
    val beneficiary: ConsentBeneficiaryPayload,
    val consentedAt: String,
    val expiresAt: String,
    val paymentMeansId: String,
    val walletId: String,
    val paymentRules: List<CreateP2PPaymentsRulesResponse>,
)
