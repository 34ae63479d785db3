/*
 * Standing order repetition intervals, from monthly to yearly, each paired with the string
 * resource that names it for display. The declaration order runs from the shortest interval to the
 * longest.
 */
package com.jaldavik.mobile.android.mka.presentation.transfer.standingorder

import androidx.annotation.StringRes
import com.jaldavik.mobile.android.mka.sharedpresentation.R

enum class TransferCycle(@StringRes val resourceId: Int) {
    MONTHLY(R.string.shrd_standing_order_cycle_monthly),
    EVERY_2_MONTHS(R.string.shrd_standing_order_cycle_2_months),
    EVERY_3_MONTHS(R.string.shrd_standing_order_cycle_3_months),
    EVERY_6_MONTHS(R.string.shrd_standing_order_cycle_6_months),
    EVERY_12_MONTHS(R.string.shrd_standing_order_cycle_12_months)
}
