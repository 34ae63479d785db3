package com.jaldavik.mobile.android.epi.data.model.keyhandling

import kotlinx.serialization.Serializable

/**
 * Data Transfer Object representing the response from submitting accounts and their payment sources, payment means and public keys.
 *
 * @property accountAndPaymentSourceAndMeans List of accounts along with their associated payment sources and means.
 */
@Serializable
data class SubmitAccountsAndKeysResponseDto(
    val accountAndPaymentSourceAndMeans: List<AccountAndPaymentSourceAndMeansDto>
)
