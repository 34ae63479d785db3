/*
 * Carries a portfolio value as Gson reads it from JSON (a whole number, a separate count of
 * decimal places and a unit as text) and converts it into the domain PortfolioValue.
 */
package com.jaldavik.mobile.android.mka.data.model.portfolioInventory

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.domain.model.account.UnitOfMeasurement
import com.jaldavik.mobile.android.mka.domain.model.portfolioInventory.PortfolioValue

data class PortfolioValueDto(
    @SerializedName("value")
    val value: Int,
    @SerializedName("decimalPlaces")
    val decimalPlaces: Int,
    @SerializedName("unitOfMeasurement")
    val unitOfMeasurement: String
) {
    /**
     * Copies value and decimalPlaces unchanged. Only the unit text is converted, through
     * UnitOfMeasurement.safeValueOf.
     */
    fun toDomainModel(
    ) = PortfolioValue(
        value = value,
        decimalPlaces = decimalPlaces,
        unitOfMeasurement = UnitOfMeasurement.safeValueOf(unitOfMeasurement)
    )
}
