package com.jaldavik.mobile.android.appvantage.data.model.review

import com.google.gson.annotations.SerializedName

import com.jaldavik.mobile.android.mka.domain.model.review.Sheet

data class SheetDto(
    @SerializedName("sheet")
    val sheet: Int,
    @SerializedName("graphic")
    val graphicDto: GraphicDto? = null,
    @SerializedName("headline")
    val headlineDto: HeadlineDto,
    @SerializedName("subline")
    val sublineDto: SublineDto,
    @SerializedName("info-overlay")
    val infoOverlay: InfoOverlayDto? = null,
    @SerializedName("storyIndex")
    var storyIndex : Int? = null,
    @SerializedName("sheetIndex")
    var sheetIndex : Int? = null
) {


    /**
     * graphicDto and infoOverlay may be null and then stay null in the Sheet, while headline and
     * subline are always converted; storyIndex and sheetIndex are vars, so their values at call
     * time are copied.
     */
    fun toDomainModel(): Sheet {
        return Sheet(
            sheet = sheet,
            graphic = graphicDto?.toDomainModel(),
            headline = headlineDto.toDomainModel(),
            subline = sublineDto.toDomainModel(),
            infoOverlay = infoOverlay?.toDomainModel(),
            storyIndex = storyIndex,
            sheetIndex = sheetIndex
        )
    }
}
