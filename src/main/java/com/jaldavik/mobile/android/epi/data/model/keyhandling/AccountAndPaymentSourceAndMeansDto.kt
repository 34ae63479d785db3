/*
 * Bundles account, payment source and payment means IDs into one kotlinx-serializable value.
 */
package com.jaldavik.mobile.android.epi.data.model.keyhandling

import kotlinx.serialization.Serializable

@Serializable
data class AccountAndPaymentSourceAndMeansDto (
    val accountId : String,
    val paymentSourceId : String,
    val paymentMeansId : String

)
