/*
 * Saves an interest rate as a Long value, an Int count of decimal places and the unit of
 * measurement as a name string, with Gson keys matching the field names.
 */
package com.jaldavik.mobile.android.mka.persistence.entities.advanced

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.domain.model.account.InterestRate
import com.jaldavik.mobile.android.mka.domain.model.account.UnitOfMeasurement

data class InterestRateEntity(
    @SerializedName("value") val value: Long,
    @SerializedName("decimalPlaces") val decimalPlaces: Int,
    @SerializedName("unitOfMeasurement") val unitOfMeasurement: String,
) {
    constructor(interestRate: InterestRate) : this(
        interestRate.value,
        interestRate.decimalPlaces,
        interestRate.unitOfMeasurement.name
    )

    /**
     * value and decimalPlaces pass through unchanged in both directions; only the unit is
     * converted, to and from its name string.
     */
    fun toDomainModel() = InterestRate(
        value,
        decimalPlaces,
        UnitOfMeasurement.safeValueOf(unitOfMeasurement)
    )
}
