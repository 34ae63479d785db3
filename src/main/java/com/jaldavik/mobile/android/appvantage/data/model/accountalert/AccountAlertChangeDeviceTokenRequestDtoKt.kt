/*
 * Converts the domain device token change request into its Gson DTO, copying appId, deviceId,
 * deviceToken and publicKey unchanged under the same names.
 */
@file:JvmName("AccountAlertChangeDeviceTokenRequestDtoKt")

package com.jaldavik.mobile.android.appvantage.data.model.accountalert

import com.jaldavik.mobile.android.mka.domain.model.accountalert.AccountAlertChangeDeviceTokenRequest

fun AccountAlertChangeDeviceTokenRequest.toDto() = AccountAlertChangeDeviceTokenRequestDto(
    appId = appId,
    deviceId = deviceId,
    deviceToken = deviceToken,
    publicKey = publicKey
)
