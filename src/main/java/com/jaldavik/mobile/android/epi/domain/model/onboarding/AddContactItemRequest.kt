/*
 * Serializable payload pairing a consumer identifier with one contact item to add.
 */
package com.jaldavik.mobile.android.epi.domain.model.onboarding

import kotlinx.serialization.Serializable

@Serializable
data class AddContactItemRequest(
    val consumerId: String,
    val contactItem: ContactItem
)
