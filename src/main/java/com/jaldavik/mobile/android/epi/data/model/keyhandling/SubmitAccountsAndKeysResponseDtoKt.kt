/*
 * Converts a submit-accounts-and-keys response DTO into its domain form, with the top-level mapper
 * handing each list entry to the per-entry mapper.
 */
package com.jaldavik.mobile.android.epi.data.model.keyhandling

import com.jaldavik.mobile.android.epi.domain.model.keyhandling.AccountAndPaymentSourceAndMeans
import com.jaldavik.mobile.android.epi.domain.model.keyhandling.SubmitAccountsAndKeysResponse

/**
 * Keeps the list's order and size, so an empty list maps to an empty list.
 */
fun SubmitAccountsAndKeysResponseDto.toDomain(): SubmitAccountsAndKeysResponse =
    SubmitAccountsAndKeysResponse(
        accountAndPaymentSourceAndMeans = accountAndPaymentSourceAndMeans.map { it.toDomain() }
    )

fun AccountAndPaymentSourceAndMeansDto.toDomain(): AccountAndPaymentSourceAndMeans =
    AccountAndPaymentSourceAndMeans(
        accountId = accountId,
        paymentSourceId = paymentSourceId,
        paymentMeansId = paymentMeansId
    )
