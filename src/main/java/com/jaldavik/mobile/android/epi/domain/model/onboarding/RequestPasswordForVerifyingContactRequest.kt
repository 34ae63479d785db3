/*
 * Serializable request pairing a consumer id with a contact item id.
 */
package com.jaldavik.mobile.android.epi.domain.model.onboarding

import kotlinx.serialization.Serializable

@Serializable
data class RequestPasswordForVerifyingContactRequest(
    val consumerId: String,
    val contactItemId: String
)
