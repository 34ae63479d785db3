/*
 * Wraps a single payment status string that kotlinx.serialization can encode and decode.
 */
package com.jaldavik.mobile.android.epi.domain.model.payments

import kotlinx.serialization.Serializable

@Serializable
data class ApproveP2PPaymentsResponse(val paymentStatus: String)
