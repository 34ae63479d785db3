package com.jaldavik.mobile.android.appvantage.data.model.portfolioInventory

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.appvantage.domain.model.account.UnitOfMeasurement
import sf.PortfolioValue

data class PortfolioValueDto(

    @SerializedName("value")
    val value: Int,

    @SerializedName("decimalPlaces")
    val decimalPlaces: Int,

    @SerializedName("unitOfMeasurement")
    val unitOfMeasurement: String,

    ) {
    /**
     * Value and decimalPlaces pass through unchanged, so any scaling is left to PortfolioValue.
     * The unit string is resolved by UnitOfMeasurement.parse.
     */
    fun toDomainModel(): PortfolioValue = PortfolioValue(
        value = value,
        decimalPlaces = decimalPlaces,
        unitOfMeasurement = UnitOfMeasurement.parse(unitOfMeasurement)

    )
}
