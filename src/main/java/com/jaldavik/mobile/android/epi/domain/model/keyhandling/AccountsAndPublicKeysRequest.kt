package com.jaldavik.mobile.android.epi.domain.model.keyhandling

import kotlinx.serialization.Serializable

/**
 * Represents an account and its account-specific public key.
 */
@Serializable
data class AccountsAndPublicKeysRequest (
    val accountId: String,
    val accountPublicKey: String?
)
