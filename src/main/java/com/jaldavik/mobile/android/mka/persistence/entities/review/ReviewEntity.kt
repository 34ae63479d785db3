/*
 * Stores a review and its stories, converting to and from the domain Review; unlike the sibling
 * entities it has no SerializedName keys.
 */
package com.jaldavik.mobile.android.mka.persistence.entities.review

import com.jaldavik.mobile.android.mka.domain.model.review.Review

data class ReviewEntity(
	val id: Long,
	val reviewId: String,
	val lang: String,
	val stories: List<StoryEntity>,
	val userId: String,
	val bankCode: String
) {

	constructor(review: Review) : this(
		review.id,
		review.reviewId,
		review.lang,
		review.stories.map { StoryEntity(it) },
		review.userId,
		review.bankCode
	)

	fun toDomainModel(): Review {
		return Review(
			id,
			reviewId,
			lang,
			stories.map { it.toDomainModel() },
			userId,
			bankCode
		)
	}
}
