/*
 * Maps one story from JSON, with its id, optional category and index, background resource id and
 * sheets, into a Story.
 */
package com.jaldavik.mobile.android.appvantage.data.model.review

import com.google.gson.annotations.SerializedName

import com.jaldavik.mobile.android.mka.domain.model.review.Story

data class StoryDto(
    @SerializedName("id")
    val id: String,
    @SerializedName("category")
    val category: String? = null,
    @SerializedName("index")
    var index : Int? = null,
    @SerializedName("backgroundResourceId")
    var backgroundResourceId: Int = -1,
    @SerializedName("sheets")
    var sheetDtos: List<SheetDto>
) {
    fun toDomainModel(): Story {
        return Story(
            id = id,
            category = category,
            index = index,
            backgroundResourceId = backgroundResourceId,
            sheets = sheetDtos.map { it.toDomainModel() }
        )
    }
}
