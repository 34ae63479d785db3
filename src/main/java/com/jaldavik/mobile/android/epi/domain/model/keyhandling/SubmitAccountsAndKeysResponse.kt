/*
 * Carries a single serializable list of AccountAndPaymentSourceAndMeans entries, decoded or
 * encoded by kotlinx.serialization as one object with that field.
 */
package com.jaldavik.mobile.android.epi.domain.model.keyhandling

import kotlinx.serialization.Serializable

@Serializable
data class SubmitAccountsAndKeysResponse(val accountAndPaymentSourceAndMeans: List<AccountAndPaymentSourceAndMeans>)
