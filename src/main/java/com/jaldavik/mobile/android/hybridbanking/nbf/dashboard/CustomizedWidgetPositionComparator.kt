package com.jaldavik.mobile.android.hybridbanking.nbf.dashboard

import com.jaldavik.mobile.android.mkabanking.domain.customizedwidgets.CustomizedWidget

/**
 * Compares customized widgets by their position.
 *
 * @return a negative integer, zero, or a positive integer when the
 * position of the first widget is less than, equal to, or greater than the
 * position of the second widget.
 */
private class CustomizedWidgetPositionComparator : Comparator<CustomizedWidget> {

    /**
     * Equal positions return zero, so a stable sort keeps those widgets in their input order.
     */
    override fun compare(o1: CustomizedWidget, o2: CustomizedWidget): Int {
        return compareValues(o1.position, o2.position)
    }

}
