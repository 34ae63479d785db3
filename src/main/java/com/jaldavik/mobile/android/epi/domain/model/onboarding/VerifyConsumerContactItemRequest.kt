/*
 * Serializable request that pairs a consumer's contact item with an otp value; paymentSourceId may
 * be null.
 */
package com.jaldavik.mobile.android.epi.domain.model.onboarding

import kotlinx.serialization.Serializable

@Serializable
data class VerifyConsumerContactItemRequest(
    val consumerId: String,
    val contactItemId: String,
    val paymentSourceId: String?,
    val otp: String
)
