/*
 * Pairs each standing-order repeat interval, from monthly to yearly, with the string resource id
 * used as its display label.
 */
package com.jaldavik.mobile.android.appvantage.presentation.transfer.standingorder

import com.jaldavik.smob.android.R

enum class TransferCycle(val resourceId: Int) {
    MONTHLY(R.string.shrd_standing_order_cycle_monthly),
    EVERY_2_MONTHS(R.string.shrd_standing_order_cycle_2_months),
    EVERY_3_MONTHS(R.string.shrd_standing_order_cycle_3_months),
    EVERY_6_MONTHS(R.string.shrd_standing_order_cycle_6_months),
    EVERY_12_MONTHS(R.string.shrd_standing_order_cycle_12_months);

}
