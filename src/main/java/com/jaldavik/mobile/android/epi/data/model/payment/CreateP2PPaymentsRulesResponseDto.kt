/*
 * Holds one P2P payment rule: a nested constraint, plus start offset, type and window duration
 * kept as unparsed strings.
 */
package com.jaldavik.mobile.android.epi.data.model.payment

import kotlinx.serialization.Serializable

@Serializable
data class CreateP2PPaymentsRulesResponseDto(
    val constraint: CreateP2PPaymentsConstraintResponseDto,
    val startOffset: String,
    val type: String,
    val windowDuration: String
)
