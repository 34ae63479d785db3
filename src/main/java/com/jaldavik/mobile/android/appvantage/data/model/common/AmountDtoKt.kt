@file:JvmName("AmountDtoKt")

package com.jaldavik.mobile.android.appvantage.data.model.common

import com.jaldavik.mobile.android.appvantage.domain.model.common.Amount

fun Amount.toDto() =
    AmountDto(
        value = value,
        decimalPlaces = decimalPlaces,
        currency = currency
    )
