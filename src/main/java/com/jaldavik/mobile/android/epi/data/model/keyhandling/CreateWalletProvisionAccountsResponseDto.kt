/*
 * Pairs two required string identifiers, consumerId and walletId, as a kotlinx-serializable body.
 */
package com.jaldavik.mobile.android.epi.data.model.keyhandling

import kotlinx.serialization.Serializable

@Serializable
internal data class CreateWalletProvisionAccountsResponseDto(
    val consumerId: String,
    val walletId: String,
)
