/*
 * Row model pairing a category id with its display style and label.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.category

data class TurnoverCategoryPresentation(
    val id: Int,
    val category: PfmCategoryStyle,
    val name: String
)
