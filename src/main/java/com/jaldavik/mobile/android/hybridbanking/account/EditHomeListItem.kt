/*
 * Describes one edit-home row by resource ids and flags; visibleInHome and adapterPosition can
 * change, and -1 marks no sub line or edit navigation.
 */
package com.jaldavik.mobile.android.hybridbanking.account

import com.jaldavik.mobile.android.mkabanking.domain.customizedwidgets.CustomizedWidget

data class EditHomeListItem(
    val headlineId: Int,
    val imageId: Int,
    val movable: Boolean = false,
    val editNavDirection: Int = -1,
    var adapterPosition: Int,
    var visibleInHome: Boolean,
    val subLine: Int = -1,
    val linkedDao: CustomizedWidget? = null,
    val supported: Boolean = true
)
