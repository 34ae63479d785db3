package com.jaldavik.mobile.android.appvantage.data.model.transfer

import com.jaldavik.mobile.android.mka.domain.model.transfer.TransactionCycle

fun TransactionCycle.toDto(): TransactionCycleDto {
    return TransactionCycleDto(
        timeUnit = timeUnit,
        cycle = cycle
    )
}
