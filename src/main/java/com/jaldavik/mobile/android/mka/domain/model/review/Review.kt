package com.jaldavik.mobile.android.mka.domain.model.review

/**
 * The top level container object for stories
 */
data class Review(
        val id: Long,
        val reviewId: String,
        val lang: String,
        val stories: List<Story>,
        val userId: String,
        val bankCode: String
)
