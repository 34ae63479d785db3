/*
 * Maps a domain unlock request to its JSON body, turning the pin and pinRepeat character arrays
 * into Strings via concatToString.
 */
@file:JvmName("UnlockPinRequestDtoKt")

package com.jaldavik.mobile.android.mka.coredata.model.login

import com.jaldavik.mobile.android.mka.coredomain.model.login.UnlockPinRequest

fun UnlockPinRequest.toDto() = UnlockPinRequestDto(
    pin = pin.concatToString(),
    pinRepeat = pinRepeat.concatToString(),
    tanMethod = tanMethod,
    tanMedium = tanMedium,
)
