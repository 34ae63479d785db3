package com.jaldavik.mobile.android.appvantage.data.model.transfer

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.domain.model.transfer.TransactionCycle

data class TransactionCycleDto(
    @SerializedName("timeUnit")
    val timeUnit: String,
    @SerializedName("cycle")
    val cycle: Int
) {
    /**
     * Fields pass through unchanged; timeUnit is not checked against any set of units here.
     */
    fun toDomainModel(): TransactionCycle {
        return TransactionCycle(timeUnit = timeUnit, cycle = cycle)
    }
}
