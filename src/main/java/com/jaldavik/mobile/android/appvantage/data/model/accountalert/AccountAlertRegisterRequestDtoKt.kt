@file:JvmName("AccountAlertRegisterRequestDtoKt")

package com.jaldavik.mobile.android.appvantage.data.model.accountalert

import sf.AccountAlertRegisterRequest

/**
 * Copies all six fields unchanged, passing a null forceRegister through as null.
 */
fun AccountAlertRegisterRequest.toDto() = AccountAlertRegisterRequestDto(
    appId = appId,
    deviceToken = deviceToken,
    osVersion = osVersion,
    deviceName = deviceName,
    publicKey = publicKey,
    forceRegister = forceRegister
)
