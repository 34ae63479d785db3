/*
 * Converts the domain registration request to its DTO, copying each of the six fields by name.
 */
@file:JvmName("AccountAlertRegisterRequestDtoKt")

package com.jaldavik.mobile.android.mka.data.model.accountalert

import com.jaldavik.mobile.android.mka.domain.model.accountalert.AccountAlertRegistrationRequest

/**
 * forceRegister passes through as is, null included.
 */
internal fun AccountAlertRegistrationRequest.toDto() = AccountAlertRegisterRequestDto(
        appId = appId,
        deviceToken = deviceToken,
        osVersion = osVersion,
        deviceName = deviceName,
        publicKey = publicKey,
        forceRegister = forceRegister
)
