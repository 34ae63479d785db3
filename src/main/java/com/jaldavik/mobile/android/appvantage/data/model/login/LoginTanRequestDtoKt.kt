/*
 * Converts a LoginTanData into the TAN request body by passing each accessor's value to the
 * matching property.
 */
@file:JvmName("LoginTanRequestDtoKt")

package com.jaldavik.mobile.android.appvantage.data.model.login

import sf.LoginTanData

fun LoginTanData.toDto()=LoginTanRequestDto(
    tan = tan(),
    orderReference = orderReference(),
    tanMethodId = tanMethodId(),
    tanMedium = tanMedium()
)
