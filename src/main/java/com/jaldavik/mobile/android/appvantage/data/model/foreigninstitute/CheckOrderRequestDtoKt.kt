/*
 * Builds a CheckOrderRequestDto from a CheckOrderRequestSource.
 */
@file:JvmName("CheckOrderRequestDtoKt")

package com.jaldavik.mobile.android.appvantage.data.model.foreigninstitute

import com.jaldavik.mobile.android.appvantage.data.model.account.toDto
import sf.CheckOrderRequestSource

/**
 * The key and reference are copied unchanged, and the login is converted only when present, so a
 * missing login leaves the field null.
 */
fun CheckOrderRequestSource.toDto() =
    CheckOrderRequestDto(
        accountKey = accountKey,
        orderReference = orderReference,
        foreignInstituteLogin = foreignInstituteLogin?.toDto(),
    )
