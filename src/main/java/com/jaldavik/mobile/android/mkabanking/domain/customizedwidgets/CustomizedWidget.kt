/*
 * Pairs a CustomizableWidgets value with a position, and orders widgets by position alone.
 */
package com.jaldavik.mobile.android.mkabanking.domain.customizedwidgets

data class CustomizedWidget(
    val widget: CustomizableWidgets,
    val position: Int,
) : Comparable<CustomizedWidget> {

    /**
     * Equal positions compare as 0, so sorting keeps those widgets in their original order.
     */
    override fun compareTo(other: CustomizedWidget): Int {
        return this.position.compareTo(other.position)
    }
}
