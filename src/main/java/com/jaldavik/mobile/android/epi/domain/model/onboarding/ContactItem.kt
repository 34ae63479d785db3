/*
 * Serializable contact entry holding a kind label and its value as strings.
 */
package com.jaldavik.mobile.android.epi.domain.model.onboarding

import kotlinx.serialization.Serializable

@Serializable
data class ContactItem(
    val type: String,
    val value: String
)
