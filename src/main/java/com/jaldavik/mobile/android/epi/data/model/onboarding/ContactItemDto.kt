/*
 * Serializable pair of a contact's type and value, both required strings.
 */
package com.jaldavik.mobile.android.epi.data.model.onboarding

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ContactItemDto(
    @SerialName("type")
    val type: String,
    @SerialName("value")
    val value: String,
)
