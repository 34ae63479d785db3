package com.jaldavik.mobile.android.epi.data.model.keyhandling

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Data Transfer Object representing a request to submit accounts and public keys.
 *
 * @property accountsAndKeys List of accounts and their associated public keys to be submitted.
 *
 * This class is used for data transfer purposes within the application.
 */
@Serializable
data class SubmitAccountsAndKeysRequestDto(
    @SerialName("chosenAccountsAndPublicKeys")
    val accountsAndKeys: List<AccountsAndPublicKeysRequestDto>
)
