/*
 * Serializable form of a contact-item verification result: a failure flag and the contact item's
 * ID.
 */
package com.jaldavik.mobile.android.epi.data.model.onboarding

import kotlinx.serialization.Serializable

@Serializable
internal data class VerifyConsumerContactItemResponseDto(
    val failedOtp: Boolean,
    val contactItemId: String
)
