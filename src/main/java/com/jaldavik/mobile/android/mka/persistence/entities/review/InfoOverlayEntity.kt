/*
 * Pairs a headline entity and a subline entity for an info overlay, converting each part through
 * its own entity class in both directions.
 */
package com.jaldavik.mobile.android.mka.persistence.entities.review

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.domain.model.review.InfoOverlay

data class InfoOverlayEntity(
	@SerializedName("info-headline") val infoHeadline: HeadlineEntity,
	@SerializedName("info-subline") val infoSubline: SublineEntity
) {

	constructor(infoOverlay: InfoOverlay) : this(
		HeadlineEntity(infoOverlay.infoHeadline),
		SublineEntity(infoOverlay.infoSubline)
	)

	fun toDomainModel(): InfoOverlay {
		return InfoOverlay(
			infoHeadline.toDomainModel(),
			infoSubline.toDomainModel()
		)
	}
}
