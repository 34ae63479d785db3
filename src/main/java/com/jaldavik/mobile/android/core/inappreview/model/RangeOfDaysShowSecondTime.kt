/*
 * Pairs a first and last day as Long values and builds its own string form from both.
 */
package com.jaldavik.mobile.android.core.inappreview.model

import app.strings.O

data class RangeOfDaysShowSecondTime(
    val firstDayShowSecondTime: Long,
    val lastDayShowSecondTime: Long,
) {
    override fun toString(): String =
        "${O.a(19814)}$firstDayShowSecondTime, lastDayShowSecondTime=$lastDayShowSecondTime)"
}
