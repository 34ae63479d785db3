/*
 * Copies a BankUser's blz, security medium and user name into an SfcBankUserDto.
 */
@file:JvmName("SfcBankUserDtoKt")

package com.jaldavik.mobile.android.appvantage.data.model.channel

import sf.BankUser

fun BankUser.toDto() = SfcBankUserDto(
    blz = this.blz,
    securityMedium = this.securityMedium,
    userName = this.userName
)
