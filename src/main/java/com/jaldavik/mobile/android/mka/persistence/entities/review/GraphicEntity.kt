/*
 * Converts a review graphic between the domain model and a Gson entity; value is optional and is
 * null when not given.
 */
package com.jaldavik.mobile.android.mka.persistence.entities.review

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.domain.model.review.Graphic

data class GraphicEntity(
	@SerializedName("selector") val selector: String,
	@SerializedName("value") val value: Int? = null
) {

	constructor(graphic: Graphic) : this(
		graphic.selector,
		graphic.value
	)

	fun toDomainModel(): Graphic {
		return Graphic(selector, value)
	}
}
