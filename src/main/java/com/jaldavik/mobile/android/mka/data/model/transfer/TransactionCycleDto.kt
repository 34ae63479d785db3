/*
 * Holds a transaction cycle in its JSON form, a timeUnit string plus a cycle count, and copies
 * both into the domain TransactionCycle.
 */
package com.jaldavik.mobile.android.mka.data.model.transfer

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.domain.model.transfer.TransactionCycle

data class TransactionCycleDto(

    @SerializedName("timeUnit")
    val timeUnit: String,

    @SerializedName("cycle")
    val cycle: Int,
) {
    /**
     * Neither timeUnit nor cycle is checked here.
     */
    fun toDomainModel(): TransactionCycle {
        return TransactionCycle(
            timeUnit = timeUnit,
            cycle = cycle
        )
    }
}
