package com.jaldavik.mobile.android.mka.persistence.entities.portfolioInventory

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.domain.model.portfolioInventory.PortfolioSubAccountEntry
import com.jaldavik.mobile.android.mka.persistence.entities.common.AmountEntity

data class PortfolioInventorySubAccountEntryEntity(
	@SerializedName("number") val number: String,
	@SerializedName("piece") val piece: PortfolioValueEntity,
	@SerializedName("marketValue") val marketValue: AmountEntity
) {

	constructor(entry: PortfolioSubAccountEntry) : this(
		entry.number,
		PortfolioValueEntity(entry.piece),
		AmountEntity(entry.marketValue)
	)

	/**
	 * Converts the nested piece and market value through their own entity converters, so changes
	 * to those classes affect this round trip.
	 */
	fun toDomainModel(): PortfolioSubAccountEntry {
		return PortfolioSubAccountEntry(
			number,
			piece.toDomainModel(),
			marketValue.toDomainModel()
		)
	}
}
