/*
 * Maps a TransferFinalizeRequest onto TransferFinalizeRequestDto field by field, with no renaming
 * or checks. JvmName fixes the class name Java callers see.
 */
@file:JvmName("TransferFinalizeRequestDtoKt")

package com.jaldavik.mobile.android.appvantage.data.model.transfer.finalize

import sf.TransferFinalizeRequest

fun TransferFinalizeRequest.toDto(): TransferFinalizeRequestDto = TransferFinalizeRequestDto(
    tanMethodId = tanMethodId,
    tanMediumName = tanMediumName,
    tan = tan,
    orderReference = orderReference,
    accountKey = accountKey,
    type = type,
)
