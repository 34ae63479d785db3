/*
 * Converts a LoginData into the login request body, one field at a time.
 */
@file:JvmName("LoginRequestDtoKt")

package com.jaldavik.mobile.android.appvantage.data.model.login

import sf.LoginData

/**
 * The result of password() is passed through the String constructor, while the other accessors'
 * values pass through as returned.
 */
fun LoginData.toDto() = LoginRequestDto(
    userId = userId(),
    password = String(password()),
    loginType = loginType(),
    productId = productId(),
    productVersion = productVersion(),
    bankCode = bankCode(),
    tanMethod = tanMethod(),
    tanMedium = tanMedium()
)
