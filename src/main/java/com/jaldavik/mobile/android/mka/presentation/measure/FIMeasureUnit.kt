package com.jaldavik.mobile.android.mka.presentation.measure

import com.jaldavik.mobile.android.mka.sharedpresentation.R

/**
 * Enum for fi metric units
 * @property resourceId Resource id
 */

enum class FIMeasureUnit(val resourceId: Int) {

    /**
     * Percent unit for measure
     */
    P1(R.string.shrd_percent)
}
