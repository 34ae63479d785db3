/*
 * Serializable request body that pairs a consumer id with one contact item.
 */
package com.jaldavik.mobile.android.epi.data.model.onboarding

import kotlinx.serialization.Serializable

@Serializable
data class AddContactItemRequestDto(
    val consumerId: String,
    val contactItem: ContactItemDto
)
