package com.jaldavik.mobile.android.mka.data.model.review

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.domain.model.review.Story

/**
 * A story as the review service sends it; the background is picked later, so it starts unset.
 */
data class StoryDto(
    @SerializedName("id")
    val id: String,
    @SerializedName("category")
    val category: String? = null,
    @SerializedName("index")
    val index: Int? = null,
    @SerializedName("sheets")
    val sheetDtos: List<SheetDto>
) {
    fun toDomainModel(): Story = Story(
        id = this.id,
        category = this.category,
        index = this.index,
        sheets = this.sheetDtos.map { it.toDomainModel() }
    )
}
