/*
 * Ties each measure unit to the string resource used as its label.
 */
package com.jaldavik.mobile.android.appvantage.presentation.measure

import com.jaldavik.smob.android.R

enum class FIMeasureUnit(val resourceId: Int) {
    P1(R.string.shrd_percent),
}
