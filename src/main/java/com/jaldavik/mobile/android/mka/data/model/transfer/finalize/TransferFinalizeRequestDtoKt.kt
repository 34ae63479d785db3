/*
 * Maps the domain finalize request onto its wire DTO field by field, passing the nullable type
 * through unchanged.
 */
package com.jaldavik.mobile.android.mka.data.model.transfer.finalize

import com.jaldavik.mobile.android.mka.domain.model.transfer.TransferFinalizeRequest

fun TransferFinalizeRequest.toDto() = TransferFinalizeRequestDto(
    tanMediumName = tanMediumName,
    tan = tan,
    orderReference = orderReference,
    accountId = accountId,
    type = type,
)
