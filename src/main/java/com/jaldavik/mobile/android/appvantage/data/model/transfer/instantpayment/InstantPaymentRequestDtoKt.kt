/*
 * Builds an InstantPaymentRequestDto from the domain InstantPaymentRequest. Scalar fields are
 * copied as they are, and the nested amount and login are converted by their own imported toDto
 * extensions.
 */
@file:JvmName("InstantPaymentRequestDtoKt")

package com.jaldavik.mobile.android.appvantage.data.model.transfer.instantpayment

import com.jaldavik.mobile.android.appvantage.data.model.account.toDto
import com.jaldavik.mobile.android.appvantage.data.model.common.toDto
import sf.InstantPaymentRequest

/**
 * A null foreignInstituteLogin stays null through the safe call, while amount is always converted.
 */
fun InstantPaymentRequest.toDto(): InstantPaymentRequestDto = InstantPaymentRequestDto(
    tanMethodId = tanMethodId,
    tanMediumName = tanMediumName,
    accountKey = accountKey,
    iban = iban,
    bic = bic,
    beneficiary = beneficiary,
    reference = reference,
    amount = amount.toDto(),
    foreignInstituteLogin = foreignInstituteLogin?.toDto(),
    executionMethod = executionMethod,
)
