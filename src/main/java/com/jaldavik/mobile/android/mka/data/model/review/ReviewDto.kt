/*
 * Converts a review's stories read from JSON into the domain Review. It maps each story in list
 * order and adds the review id, language, user id and bank code given by the caller.
 */
package com.jaldavik.mobile.android.mka.data.model.review

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.domain.model.review.Review

data class ReviewDto(
    @SerializedName("stories")
    val storyDtos: List<StoryDto>
) {
    fun toDomainModel(
        reviewId: String,
        lang: String,
        userId: String,
        bankCode: String,
    ): Review {
        val stories = this.storyDtos.map { it.toDomainModel() }
        // The first argument is fixed at 0L for every conversion, because the JSON supplies no
        // value for it.
        return Review(
            0L,
            reviewId,
            lang,
            stories,
            userId,
            bankCode,
        )
    }
}
