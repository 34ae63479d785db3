/*
 * Maps one rubric from JSON to the domain SfmRubric, passing scalars through and converting nested
 * items.
 */
package com.jaldavik.mobile.android.appvantage.data.model.sfm

import com.google.gson.annotations.SerializedName
import sf.SfmRubric

data class SfmRubricDto(
	@SerializedName("categoryId")
	val categoryId: Int?,
	@SerializedName("navId")
	val navId: Int?,
	@SerializedName("sort")
	val sort: Int?,
	@SerializedName("title")
	val title: String?,
	@SerializedName("items")
	val items: List<SfmItemDto>?
) {
	/**
	 * Keeps item order; a null items list stays null, not empty.
	 */
	fun toDomainModel(): SfmRubric = SfmRubric(
		categoryId,
		navId,
		sort,
		title,
		items?.map { it.toDomainModel() }
	)
}
