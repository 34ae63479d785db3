/*
 * Maps a domain TransferRequest onto the InternalTransferRequestDto, turning the amount and login
 * into their DTO forms.
 */
@file:JvmName("InternalTransferRequestDtoKt")

package com.jaldavik.mobile.android.mka.data.model.transfer.internaltransfer

import com.jaldavik.mobile.android.mka.coredata.model.common.toDto
import com.jaldavik.mobile.android.mka.data.model.account.toDto
import com.jaldavik.mobile.android.mka.domain.model.transfer.TransferRequest

fun TransferRequest.toInternalTransferRequestDto(): InternalTransferRequestDto {
    // beneficiaryAccountId must be set, or !! throws NullPointerException before any DTO is built;
    // a null login stays null.
    return InternalTransferRequestDto(
        tanMediumName = tanMediumName,
        accountId = accountId,
        beneficiaryAccountId = beneficiaryAccountId!!,
        reference = reference,
        amount = amount.toDto(),
        foreignInstituteLogin = foreignInstituteLogin?.toDto()
    )
}
