/*
 * Turns a domain TransferRequest into its DTO, converting amount and foreignInstituteLogin with
 * their own toDto mappers.
 */
package com.jaldavik.mobile.android.mka.data.model.transfer

import com.jaldavik.mobile.android.mka.coredata.model.common.toDto
import com.jaldavik.mobile.android.mka.data.model.account.toDto
import com.jaldavik.mobile.android.mka.domain.model.transfer.TransferRequest

fun TransferRequest.toDto(): TransferRequestDto {
    return TransferRequestDto(
        tanMediumName = tanMediumName,
        accountId = accountId,
        beneficiary = beneficiary!!,
        iban = iban!!,
        bic = bic,
        amount = amount.toDto(),
        reference = reference,
        foreignInstituteLogin = foreignInstituteLogin?.toDto()
    )
}
