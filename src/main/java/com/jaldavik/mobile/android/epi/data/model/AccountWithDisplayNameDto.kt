/*
 * Serializable pair of an account id and its display name.
 */
package com.jaldavik.mobile.android.epi.data.model

import kotlinx.serialization.Serializable

@Serializable
data class AccountWithDisplayNameDto(
    val id: String,
    val displayName: String,
)
