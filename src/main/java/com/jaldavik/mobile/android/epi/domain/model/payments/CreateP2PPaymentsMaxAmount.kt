/*
 * Holds a maximum amount as whole euro cents in a Long for kotlinx.serialization.
 */
package com.jaldavik.mobile.android.epi.domain.model.payments

import kotlinx.serialization.Serializable

@Serializable
data class CreateP2PPaymentsMaxAmount(val euroCents: Long)
