/*
 * Pairs a quick-launch key with a position, and orders items by position alone.
 */
package com.jaldavik.mobile.android.mkabanking.domain.customizedquicklaunch

data class CustomizedQuickLaunchItem(
    val quickLaunchItem: String,
    val position: Int,
) : Comparable<CustomizedQuickLaunchItem> {

    /**
     * Items with equal positions compare as 0, so the stable sorted() keeps them in their incoming
     * order.
     */
    override fun compareTo(other: CustomizedQuickLaunchItem): Int {
        return this.position.compareTo(other.position)
    }
}
