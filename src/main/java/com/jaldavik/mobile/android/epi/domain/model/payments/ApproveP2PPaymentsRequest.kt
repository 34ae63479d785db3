/*
 * Holds a P2P payment id and a consent token, both strings, serializable with
 * kotlinx.serialization.
 */
package com.jaldavik.mobile.android.epi.domain.model.payments

import kotlinx.serialization.Serializable

@Serializable
data class ApproveP2PPaymentsRequest(
    val p2pPaymentId: String,
    val consentToken: String
)
