/*
 * Maps the domain login request onto its wire DTO.
 */
@file:JvmName("LoginRequestDtoKt")

package com.jaldavik.mobile.android.mka.coredata.model.login

import com.jaldavik.mobile.android.mka.coredomain.model.login.LoginRequest

/**
 * Arguments are positional and all Strings, so reordering the constructor parameters would
 * silently swap fields; password goes through String(...) so the DTO holds a String.
 */
fun LoginRequest.toDto() = LoginRequestDto(
    userId,
    String(password),
    productId,
    productVersion,
    bankCode,
    customerDeviceId,
    tanMethod,
    tanMedium
)
