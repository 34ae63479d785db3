package com.jaldavik.mobile.android.appvantage.data.model.review

import com.google.gson.annotations.SerializedName

import com.jaldavik.mobile.android.mka.domain.model.review.Subline

/**
 * Same shape as HeadlineDto: one "words" string, wrapped as a Subline.
 */
data class SublineDto(
    @SerializedName("words")
    val words: String
) {
    fun toDomainModel(): Subline = Subline(words)
}
