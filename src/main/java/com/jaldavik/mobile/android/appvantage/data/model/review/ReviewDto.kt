package com.jaldavik.mobile.android.appvantage.data.model.review

import com.google.gson.annotations.SerializedName

import com.jaldavik.mobile.android.mka.domain.model.review.Review

data class ReviewDto(
    @SerializedName("stories")
    val storyDtos: List<StoryDto>
) {
    /**
     * Every Review built here gets id 0L, and stories keep the order of storyDtos.
     */
    fun toDomainModel(reviewId : String, lang : String, userId : String, bankCode : String) =
        Review(
            id = 0L,
            reviewId = reviewId,
            lang = lang,
            stories = this.storyDtos.map { it.toDomainModel() },
            userId = userId,
            bankCode = bankCode,
        )
}
