package com.jaldavik.mobile.android.mka.domain.model.review

/**
 * One story of a review: its sheets in order, with the index and background picked for it
 * (-1 when no background resource was picked).
 */
data class Story(
        val id: String,
        val category: String? = null,
        var index: Int? = null,
        var backgroundResourceId: Int = -1,
        var sheets: List<Sheet>
)
