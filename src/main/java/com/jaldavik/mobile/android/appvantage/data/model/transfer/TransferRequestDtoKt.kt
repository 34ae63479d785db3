/*
 * Maps TransferRequest onto TransferRequestDto, converting the amount and any login through their
 * own toDto mappers.
 */
package com.jaldavik.mobile.android.appvantage.data.model.transfer

import com.jaldavik.mobile.android.appvantage.data.model.account.toDto
import com.jaldavik.mobile.android.appvantage.data.model.common.toDto
import sf.TransferRequest

fun TransferRequest.toDto(): TransferRequestDto {
    return TransferRequestDto(
        tanMethodId = tanMethodId,
        tanMediumName = tanMediumName,
        accountKey = accountKey,
        beneficiary = beneficiary!!,
        iban = iban!!,
        bic = bic,
        amount = amount.toDto(),
        reference = reference,
        foreignInstituteLogin = foreignInstituteLogin?.toDto()
    )
}
