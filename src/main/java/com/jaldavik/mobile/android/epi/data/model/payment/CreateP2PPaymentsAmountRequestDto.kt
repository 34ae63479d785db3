/*
 * Serializable request body giving a payment amount as a whole number of euro cents.
 */
package com.jaldavik.mobile.android.epi.data.model.payment

import kotlinx.serialization.Serializable

@Serializable
data class CreateP2PPaymentsAmountRequestDto(
    val euroCents: Long
)
