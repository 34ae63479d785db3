/*
 * Contract for a row that heads a collapsible group of rows.
 */
package com.jaldavik.mobile.android.nbf

interface ExpandableGroup {
    var expanded: Boolean
    val count: Int
}
