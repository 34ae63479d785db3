/*
 * Serializable request that pairs a P2P payment ID with its consent token.
 */
package com.jaldavik.mobile.android.epi.data.model.payment

import kotlinx.serialization.Serializable

@Serializable
internal data class ApproveP2PPaymentsRequestDto(
    val p2pPaymentId: String,
    val consentToken: String
)
