/*
 * Serializable reply that gives the contact item id and a flag for a failed otp.
 */
package com.jaldavik.mobile.android.epi.domain.model.onboarding

import kotlinx.serialization.Serializable

@Serializable
data class VerifyConsumerContactItemResponse(
    val failedOtp: Boolean,
    val contactItemId: String
)
