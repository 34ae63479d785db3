/*
 * Pairs an account ID with its public key, a JwkDto, for kotlinx serialization.
 */
package com.jaldavik.mobile.android.epi.data.model.keyhandling

import com.jaldavik.mobile.android.epi.data.model.JwkDto
import kotlinx.serialization.Serializable

@Serializable
data class AccountsAndPublicKeysRequestDto (
    val accountId: String,
    val accountPublicKey: JwkDto
)
