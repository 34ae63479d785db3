/*
 * Serializable payload naming the consumer and contact item for a password request.
 */
package com.jaldavik.mobile.android.epi.data.model.onboarding

import kotlinx.serialization.Serializable

@Serializable
data class RequestPasswordForVerifyingContactRequestDto(
    val consumerId: String,
    val contactItemId: String,
)
