package com.jaldavik.mobile.android.appvantage.data.model.transfer

import sf.TransactionCycle

fun TransactionCycle.toDto(): TransactionCycleDto {
    return TransactionCycleDto(
        timeUnit = timeUnit,
        cycle = cycle
    )
}
