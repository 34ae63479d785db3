/*
 * Wraps the headline text read from the JSON field words and copies it unchanged into the domain
 * Headline.
 */
package com.jaldavik.mobile.android.mka.data.model.review

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.domain.model.review.Headline

data class HeadlineDto(
    @SerializedName("words")
    val words: String
) {
    fun toDomainModel(): Headline = Headline(
        words = this.words
    )
}
