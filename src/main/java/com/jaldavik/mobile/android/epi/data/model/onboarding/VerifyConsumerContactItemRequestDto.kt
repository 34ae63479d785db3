/*
 * Serializable body for verifying a consumer's contact item with an otp, where only
 * paymentSourceId may be null.
 */
package com.jaldavik.mobile.android.epi.data.model.onboarding

import kotlinx.serialization.Serializable

@Serializable
data class VerifyConsumerContactItemRequestDto(
    val consumerId: String,
    val contactItemId: String,
    val paymentSourceId: String?,
    val otp: String,
)
