package com.jaldavik.mobile.android.appvantage.data.model.review

import com.google.gson.annotations.SerializedName

import com.jaldavik.mobile.android.mka.domain.model.review.Headline

/**
 * Mirrors a JSON object holding a single "words" string.
 */
data class HeadlineDto(
    @SerializedName("words")
    val words: String
) {
    fun toDomainModel(): Headline = Headline(words)
}
