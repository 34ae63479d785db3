/*
 * Serializable reply describing one stored contact item and its verification state.
 */
package com.jaldavik.mobile.android.epi.domain.model.onboarding

import kotlinx.serialization.Serializable

/**
 * Timestamps stay plain strings; verifiedAt, nextChallengeNotBefore and linkedPaymentSourceId may
 * be null.
 */
@Serializable
data class AddContactItemResponse(
    val contactType: String,
    val contactValue: String,
    val contactItemId: String,
    val createdAt: String,
    val verified: Boolean,
    val verifiedAt: String?,
    val nextChallengeNotBefore: String?,
    val linkedPaymentSourceId: String?
)
