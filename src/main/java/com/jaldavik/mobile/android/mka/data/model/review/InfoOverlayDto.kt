package com.jaldavik.mobile.android.mka.data.model.review

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.domain.model.review.InfoOverlay

/***
 * Holds information about an overlay that has to be shown on top of a sheet.
 */
data class InfoOverlayDto(
    @SerializedName("info-headline")
    val infoHeadlineDto: HeadlineDto,

    @SerializedName("info-subline")
    val infoSubline: SublineDto
) {
    /**
     * Headline and subline are both required here and are read from the hyphenated JSON keys.
     */
    fun toDomainModel(): InfoOverlay = InfoOverlay(
        infoHeadline = this.infoHeadlineDto.toDomainModel(),
        infoSubline = this.infoSubline.toDomainModel()
    )
}
