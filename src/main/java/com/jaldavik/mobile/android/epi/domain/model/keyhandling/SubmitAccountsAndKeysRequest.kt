/*
 * Wraps the chosen account and public-key entries in one list field so that kotlinx.serialization
 * can encode them as a single object.
 */
package com.jaldavik.mobile.android.epi.domain.model.keyhandling

import kotlinx.serialization.Serializable

@Serializable
data class SubmitAccountsAndKeysRequest(
	val chosenAccountsAndPublicKeys: List<AccountsAndPublicKeysRequest>,
)
