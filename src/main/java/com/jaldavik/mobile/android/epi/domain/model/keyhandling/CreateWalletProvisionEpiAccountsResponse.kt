/*
 * Pairs a consumer identifier with a wallet identifier as plain strings; unlike the other two
 * models, it has no serialization annotation.
 */
package com.jaldavik.mobile.android.epi.domain.model.keyhandling

data class CreateWalletProvisionEpiAccountsResponse(
	val consumerId: String,
	val walletId: String,
)
