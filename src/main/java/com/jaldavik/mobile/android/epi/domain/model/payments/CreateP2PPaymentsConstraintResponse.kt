/*
 * Pairs a serializable maximum amount with a free-form type string, with no validation of either.
 */
package com.jaldavik.mobile.android.epi.domain.model.payments

import kotlinx.serialization.Serializable

@Serializable
data class CreateP2PPaymentsConstraintResponse(val maxAmount: CreateP2PPaymentsMaxAmount, val type: String)
