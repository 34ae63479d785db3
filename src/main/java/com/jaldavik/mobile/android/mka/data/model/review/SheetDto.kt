/*
 * Maps one story sheet read from JSON into the domain Sheet. The headline and subline are
 * required, while the graphic, the info overlay and both indices may be absent.
 */
package com.jaldavik.mobile.android.mka.data.model.review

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
    var storyIndex: Int? = null,

    @SerializedName("sheetIndex")
    var sheetIndex: Int? = null
) {
    /**
     * Optional parts are converted only when present and otherwise stay null. The mutable indices
     * are copied as they stand at this call, so any values assigned later must be set before it.
     */
    fun toDomainModel(): Sheet = Sheet(
        sheet = this.sheet,
        graphic = this.graphicDto?.toDomainModel(),
        headline = this.headlineDto.toDomainModel(),
        subline = this.sublineDto.toDomainModel(),
        infoOverlay = this.infoOverlay?.toDomainModel(),
        storyIndex = this.storyIndex,
        sheetIndex = this.sheetIndex
    )
}
