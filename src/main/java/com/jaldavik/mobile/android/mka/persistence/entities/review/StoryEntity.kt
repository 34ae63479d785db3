/*
 * Stores a review Story in Gson-serializable form and converts it both ways. Each sheet converts
 * through SheetEntity, and map keeps the sheets in their original order.
 */
package com.jaldavik.mobile.android.mka.persistence.entities.review

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.domain.model.review.Story

data class StoryEntity(
    @SerializedName("id") val id: String,
    @SerializedName("category") val category: String? = null,
    @SerializedName("index") var index: Int? = null,
    @SerializedName("background_resource_id") var backgroundResourceId: Int = -1,
    @SerializedName("sheets") var sheets: List<SheetEntity>
) {
    /**
     * Arguments are positional, so their order must match the primary constructor's parameters.
     * Swapping category and id, for example, would still compile because both are strings.
     */
    constructor(story: Story) : this(
        story.id,
        story.category,
        story.index,
        story.backgroundResourceId,
        story.sheets.map { SheetEntity(it) }
    )

    fun toDomainModel() = Story(
        id,
        category,
        index,
        backgroundResourceId,
        sheets.map { it.toDomainModel() }
    )
}
