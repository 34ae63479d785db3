package com.jaldavik.mobile.android.mka.persistence.entities.review

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.domain.model.review.Headline

/**
 * The "words" key fixes the stored field name independently of the property name.
 */
data class HeadlineEntity(
	@SerializedName("words") val words: String
) {

	constructor(headline: Headline) : this(headline.words)

	fun toDomainModel(): Headline {
		return Headline(words)
	}
}
