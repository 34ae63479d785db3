/*
 * Holds an amount read from JSON and converts it to the domain Amount field for field.
 */
package com.jaldavik.mobile.android.appvantage.data.model.common

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.appvantage.domain.model.common.Amount

data class AmountDto(

    @SerializedName("value")
    val value: Long,

    @SerializedName("decimalPlaces")
    val decimalPlaces: Int,

    @SerializedName("currency")
    val currency: String,

    ) {
    /**
     * value and decimalPlaces pass through as given, so no scaling or rounding happens here.
     */
    fun toDomainModel() =
        Amount(
            value = value,
            decimalPlaces = decimalPlaces,
            currency = currency
        )
}
