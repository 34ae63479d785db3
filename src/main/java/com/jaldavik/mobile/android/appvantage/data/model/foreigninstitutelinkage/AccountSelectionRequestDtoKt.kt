/*
 * Builds the Gson request DTO from an AccountSelectionRequest, converting the nested login through
 * its own toDto and passing the flag and key list straight through.
 */
@file:JvmName("AccountSelectionRequestDtoKt")

package com.jaldavik.mobile.android.appvantage.data.model.foreigninstitutelinkage

import com.jaldavik.mobile.android.appvantage.data.model.account.toDto
import sf.AccountSelectionRequest

fun AccountSelectionRequest.toDto() = AccountSelectionRequestDto(
    foreignInstituteLogin = foreignInstituteLogin.toDto(),
    saveLoginData = saveLoginData,
    accountKeys = accountKeys
)
