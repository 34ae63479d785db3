/*
 * An interest rate as an integer value with a decimal-place count and a unit name, converted to
 * the domain InterestRate.
 */
package com.jaldavik.mobile.android.mka.data.model.account

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.domain.model.account.InterestRate
import com.jaldavik.mobile.android.mka.domain.model.account.UnitOfMeasurement

data class InterestRateDto(
    @SerializedName("value")
    val value: Long,
    @SerializedName("decimalPlaces")
    val decimalPlaces: Int,
    @SerializedName("unitOfMeasurement")
    val unitOfMeasurement: String
) {
    /**
     * value and decimalPlaces are handed over unchanged; only the unit string goes through
     * UnitOfMeasurement.safeValueOf.
     */
    fun toDomainModel(): InterestRate =
        InterestRate(value, decimalPlaces, UnitOfMeasurement.safeValueOf(unitOfMeasurement))
}
