/*
 * Represents a tag parsed from JSON with optional revenue and expenditure counts, and maps it one
 * to one into the domain TurnoverTag.
 */
package com.jaldavik.mobile.android.mka.data.model.turnover

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.domain.model.turnover.TurnoverTag

/**
 * The counts are nullable, so payloads without them still parse. The reverse toDto always sets
 * them to null.
 */
data class TurnoverTagDto(
	@SerializedName("id")
	val id: String,
	@SerializedName("name")
	val name: String,
	@SerializedName("revenueCount")
	val revenueCount: Int?,
	@SerializedName("expenditureCount")
	val expenditureCount: Int?
) {
	fun toDomainModel() =
		TurnoverTag(
			id = id,
			name = name,
			revenueCount = revenueCount,
			expenditureCount = expenditureCount
		)
}
