package com.jaldavik.mobile.android.appvantage.data.model.review

import com.google.gson.annotations.SerializedName

import com.jaldavik.mobile.android.mka.domain.model.review.InfoOverlay

/**
 * The JSON keys are hyphenated, so SerializedName maps them to Kotlin names. Both parts are
 * non-null.
 */
data class InfoOverlayDto(
    @SerializedName("info-headline")
    val infoHeadlineDto: HeadlineDto,
    @SerializedName("info-subline")
    val infoSubline: SublineDto
) {
    fun toDomainModel(): InfoOverlay = InfoOverlay(infoHeadlineDto.toDomainModel(), infoSubline.toDomainModel())
}
