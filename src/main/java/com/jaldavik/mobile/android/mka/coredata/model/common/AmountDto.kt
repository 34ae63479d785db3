package com.jaldavik.mobile.android.mka.coredata.model.common

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.model.Amount

data class AmountDto(
    @SerializedName(value = "value")
    val value: Long,

    @SerializedName(value = "decimalPlaces")
    val decimalPlaces: Int,

    @SerializedName(value = "currency")
    val currency: String
) {
    /**
     * Domain Amount takes currency before decimalPlaces, so the arguments are reordered here.
     */
    fun toDomainModel() = Amount(value, currency, decimalPlaces)
}
