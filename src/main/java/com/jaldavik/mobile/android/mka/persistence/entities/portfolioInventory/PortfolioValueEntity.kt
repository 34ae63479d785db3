/*
 * Stores a portfolio value as a plain number, a decimal-place count and a unit name, converting to
 * and from the domain PortfolioValue.
 */
package com.jaldavik.mobile.android.mka.persistence.entities.portfolioInventory

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.domain.model.account.UnitOfMeasurement
import com.jaldavik.mobile.android.mka.domain.model.portfolioInventory.PortfolioValue

data class PortfolioValueEntity(
	@SerializedName("value") val value: Int,
	@SerializedName("decimalPlaces") val decimalPlaces: Int,
	@SerializedName("unitOfMeasurement") val unitOfMeasurement: String
) {

	/**
	 * The unit is kept as its enum constant name, so renaming a UnitOfMeasurement constant changes
	 * the text that gets stored.
	 */
	constructor(portfolioValue: PortfolioValue) : this(
		portfolioValue.value,
		portfolioValue.decimalPlaces,
		portfolioValue.unitOfMeasurement.name
	)

	fun toDomainModel(): PortfolioValue {
		// The unit name is read back through safeValueOf rather than being parsed here.
		return PortfolioValue(
			value, decimalPlaces, UnitOfMeasurement.safeValueOf(unitOfMeasurement)
		)
	}
}
