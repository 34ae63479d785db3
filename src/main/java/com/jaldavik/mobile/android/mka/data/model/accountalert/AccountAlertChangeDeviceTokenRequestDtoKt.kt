/*
 * Maps the domain device-token change request onto its Gson-serialized DTO, copying all four
 * fields unchanged.
 */
@file:JvmName("AccountAlertChangeDeviceTokenRequestDtoKt")

package com.jaldavik.mobile.android.mka.data.model.accountalert

import com.jaldavik.mobile.android.mka.domain.model.accountalert.AccountAlertChangeDeviceTokenRequest

/**
 * Internal, so only code in this module can call it.
 */
internal fun AccountAlertChangeDeviceTokenRequest.toDto() = AccountAlertChangeDeviceTokenRequestDto(
        appId = appId,
        deviceId = deviceId,
        deviceToken = deviceToken,
        publicKey = publicKey
)
