/*
 * Copies a domain PIN change request field by field into its Gson body, with no conversion or
 * checks on any value.
 */
@file:JvmName("ChangePinRequestDtoKt")

package com.jaldavik.mobile.android.mka.coredata.model.login.pushtan2

import com.jaldavik.mobile.android.mka.coredomain.model.login.pushtan2.ChangePinRequest

fun ChangePinRequest.toDto() = ChangePinRequestDto(
    securityMethodId = securityMethodId,
    tanMediumName = tanMediumName,
    newPin = newPin,
    newPinRepeat = newPinRepeat,
)
