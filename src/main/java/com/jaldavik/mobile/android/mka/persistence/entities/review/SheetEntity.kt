package com.jaldavik.mobile.android.mka.persistence.entities.review

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.domain.model.review.Sheet

data class SheetEntity(
    @SerializedName("sheet") val sheet: Int,
    @SerializedName("graphic") val graphic: GraphicEntity? = null,
    @SerializedName("headline") val headline: HeadlineEntity,
    @SerializedName("subline") val subline: SublineEntity,
    @SerializedName("info_overlay") val infoOverlay: InfoOverlayEntity? = null,
    @SerializedName("story_index") var storyIndex: Int? = null,
    @SerializedName("sheet_index") var sheetIndex: Int? = null
) {
    /**
     * The graphic and info overlay are wrapped only when present, so a null part in the domain
     * sheet stays null in the entity.
     */
    constructor(sheet: Sheet) : this(
        sheet.sheet,
        sheet.graphic?.let {
            GraphicEntity(it)
        },
        HeadlineEntity(sheet.headline),
        SublineEntity(sheet.subline),
        sheet.infoOverlay?.let { InfoOverlayEntity(it) },
        storyIndex = sheet.storyIndex,
        sheetIndex = sheet.sheetIndex
    )

    /**
     * Mirrors the secondary constructor, unwrapping each nested entity back into its domain type.
     */
    fun toDomainModel() = Sheet(
        sheet,
        graphic = graphic?.toDomainModel(),
        headline = headline.toDomainModel(),
        subline = subline.toDomainModel(),
        infoOverlay = infoOverlay?.toDomainModel(),
        storyIndex = storyIndex,
        sheetIndex = sheetIndex
    )
}
