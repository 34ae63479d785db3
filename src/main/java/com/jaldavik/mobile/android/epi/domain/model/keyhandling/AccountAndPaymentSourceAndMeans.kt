package com.jaldavik.mobile.android.epi.domain.model.keyhandling

import kotlinx.serialization.Serializable

/**
 * Represents an account and payment source and means together
 */
@Serializable
data class AccountAndPaymentSourceAndMeans(
    val accountId: String,

    val paymentSourceId: String,
    val paymentMeansId: String
)
