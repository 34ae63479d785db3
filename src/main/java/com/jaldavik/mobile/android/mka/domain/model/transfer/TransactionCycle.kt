package com.jaldavik.mobile.android.mka.domain.model.transfer

/**
 * How often a standing order runs: every cycle units of timeUnit.
 */
data class TransactionCycle(
    val timeUnit: String,
    val cycle: Int
)
