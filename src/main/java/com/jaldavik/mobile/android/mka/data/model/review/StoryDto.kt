package com.jaldavik.mobile.android.mka.data.model.review

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.domain.model.review.Story

/**
 * A story as the review service sends it (the same shape as the appvantage review model).
 */
data class StoryDto(
    @SerializedName("id")
    val id: String,
    @SerializedName("category")
    val category: String? = null,
    @SerializedName("index")
    val index: Int? = null,
    @SerializedName("backgroundResourceId")
    val backgroundResourceId: Int = -1,
    @SerializedName("sheets")
    val sheetDtos: List<SheetDto>
) {
    fun toDomainModel(): Story = Story(
        id = this.id,
        category = this.category,
        index = this.index,
        backgroundResourceId = this.backgroundResourceId,
        sheets = this.sheetDtos.map { it.toDomainModel() }
    )
}
