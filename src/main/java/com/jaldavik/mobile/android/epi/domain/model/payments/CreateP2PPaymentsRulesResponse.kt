/*
 * Holds one P2P payment rule decoded via kotlinx.serialization; offset and window stay unparsed
 * strings.
 */
package com.jaldavik.mobile.android.epi.domain.model.payments

import kotlinx.serialization.Serializable

/**
 * The nested constraint type must also be serializable for this to compile.
 */
@Serializable
data class CreateP2PPaymentsRulesResponse(
    val constraint: CreateP2PPaymentsConstraintResponse,
    val startOffset: String,

    val type: String,
    val windowDuration: String,
)
