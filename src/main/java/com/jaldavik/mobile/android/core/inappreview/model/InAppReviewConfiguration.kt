/*
 * Holds the first-show day and the second-show day range together.
 */
package com.jaldavik.mobile.android.core.inappreview.model

data class InAppReviewConfiguration(
    val dayAfterUpdateShowFirstTime: Long,
    val rangeOfDaysShowSecondTime: RangeOfDaysShowSecondTime,
)
