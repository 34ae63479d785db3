/*
 * Serializable payment constraint pairing a maximum-amount object with a type string.
 */
package com.jaldavik.mobile.android.epi.data.model.payment

import kotlinx.serialization.Serializable

@Serializable
data class CreateP2PPaymentsConstraintResponseDto(
    val maxAmount: CreateP2PPaymentsMaxAmountDto,
    val type: String
)
