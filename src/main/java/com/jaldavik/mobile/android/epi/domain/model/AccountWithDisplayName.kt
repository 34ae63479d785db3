package com.jaldavik.mobile.android.epi.domain.model

import kotlinx.serialization.Serializable

/**
 * Entity describing an account together with its display name.
 */
@Serializable
data class AccountWithDisplayName(
    val id: String,
    val displayName: String
) : java.io.Serializable
