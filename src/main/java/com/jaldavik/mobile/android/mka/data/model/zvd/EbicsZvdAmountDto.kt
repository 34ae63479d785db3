/*
 * Gson-mapped amount made of an integer value, its count of decimal places and a currency string.
 */
package com.jaldavik.mobile.android.mka.data.model.zvd

import com.google.gson.annotations.SerializedName

class EbicsZvdAmountDto(
    @SerializedName("value")
    val value: Int,
    @SerializedName("decimalPlaces")
    val decimalPlaces: Int,
    @SerializedName("currency")
    val currency: String
)
