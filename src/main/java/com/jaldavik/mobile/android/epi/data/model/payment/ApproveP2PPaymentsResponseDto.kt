/*
 * Serializable holder for the status string returned after approving peer-to-peer payments.
 */
package com.jaldavik.mobile.android.epi.data.model.payment

import kotlinx.serialization.Serializable

@Serializable
internal data class ApproveP2PPaymentsResponseDto(
    val paymentStatus: String
)
