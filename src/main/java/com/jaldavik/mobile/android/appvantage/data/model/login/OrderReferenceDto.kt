/*
 * Gson maps the single order reference to the JSON key auftragsreferenz.
 */
package com.jaldavik.mobile.android.appvantage.data.model.login

import com.google.gson.annotations.SerializedName

data class OrderReferenceDto(
    @SerializedName("auftragsreferenz")
    val reference: String
)
