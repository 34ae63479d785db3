/*
 * Converts a domain instant payment request into its DTO, copying plain fields directly and
 * handing the nested amount and foreign institute login to their own toDto mappers.
 */
package com.jaldavik.mobile.android.mka.data.model.transfer.instantpayment

import com.jaldavik.mobile.android.mka.coredata.model.common.toDto
import com.jaldavik.mobile.android.mka.data.model.account.toDto
import com.jaldavik.mobile.android.mka.domain.model.transfer.instantpayment.InstantPaymentRequest

/**
 * A null foreignInstituteLogin stays null rather than being mapped.
 */
fun InstantPaymentRequest.toDto() = InstantPaymentRequestDto(
    tanMediumName = tanMediumName,
    accountId = accountId,
    iban = iban,
    bic = bic,
    beneficiary = beneficiary,
    reference = reference,
    amount = amount.toDto(),
    foreignInstituteLogin = foreignInstituteLogin?.toDto(),
    executionMethod = executionMethod,
)
