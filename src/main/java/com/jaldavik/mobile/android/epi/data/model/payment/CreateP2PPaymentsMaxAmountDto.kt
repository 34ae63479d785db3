/*
 * Serializable holder for a maximum payment amount in euro cents.
 */
package com.jaldavik.mobile.android.epi.data.model.payment

import kotlinx.serialization.Serializable

@Serializable
data class CreateP2PPaymentsMaxAmountDto(val euroCents: Long)
