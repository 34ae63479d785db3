package com.jaldavik.mobile.android.mka.persistence.entities.common

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.model.Amount

data class AmountEntity(
        @SerializedName("value")
        val value: Long,
        @SerializedName("decimalPlaces")
        val decimalPlaces: Int,
        @SerializedName("currency")
        val currency: String
) {

    constructor(amount: Amount) : this(amount.value, amount.decimalPlaces, amount.currency)

    fun toDomainModel(): Amount {
        // Currency is passed before decimal places here, unlike this entity's own field order.
        return Amount(value, currency, decimalPlaces)
    }
}
