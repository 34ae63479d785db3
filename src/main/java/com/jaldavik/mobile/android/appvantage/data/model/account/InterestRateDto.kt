/*
 * Holds an interest rate read from JSON as an integer value, a decimal-place count and a unit
 * string, and converts it into the domain InterestRate.
 */
package com.jaldavik.mobile.android.appvantage.data.model.account

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.appvantage.domain.model.account.UnitOfMeasurement
import sf.InterestRate

data class InterestRateDto(
    @SerializedName("value")
    val value: Long,
    @SerializedName("decimalPlaces")
    val decimalPlaces: Int,
    @SerializedName("unitOfMeasurement")
    val unitOfMeasurement: String
) {
    /**
     * Value and decimalPlaces are passed unchanged, so any scaling happens in InterestRate; only
     * the unit string is parsed into a UnitOfMeasurement.
     */
    fun toDomainModel() = InterestRate(
        value = value,
        decimalPlaces = decimalPlaces,
        unitOfMeasurement = UnitOfMeasurement.parse(unitOfMeasurement)
    )
}
