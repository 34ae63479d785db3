/*
 * Holds one amount as whole euro cents in a Long, serializable with kotlinx.serialization.
 */
package com.jaldavik.mobile.android.epi.domain.model.payments

import kotlinx.serialization.Serializable

@Serializable
data class CreateP2PPaymentsAmountRequest(val euroCents: Long)
