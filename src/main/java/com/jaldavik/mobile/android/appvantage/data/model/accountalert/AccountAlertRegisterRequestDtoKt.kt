/*
 * Maps the domain registration request, imported under an alias, onto the register DTO, copying
 * all six fields unchanged, including the nullable forceRegister flag.
 */
@file:JvmName("AccountAlertRegisterRequestDtoKt")

package com.jaldavik.mobile.android.appvantage.data.model.accountalert

import com.jaldavik.mobile.android.mka.domain.model.accountalert.AccountAlertRegistrationRequest as AccountAlertRegisterRequest

fun AccountAlertRegisterRequest.toDto() = AccountAlertRegisterRequestDto(
    appId = appId,
    deviceToken = deviceToken,
    osVersion = osVersion,
    deviceName = deviceName,
    publicKey = publicKey,
    forceRegister = forceRegister
)
