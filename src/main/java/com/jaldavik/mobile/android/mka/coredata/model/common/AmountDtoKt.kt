package com.jaldavik.mobile.android.mka.coredata.model.common

import com.jaldavik.mobile.android.model.Amount

fun Amount.toDto() = AmountDto(value, decimalPlaces, currency)
