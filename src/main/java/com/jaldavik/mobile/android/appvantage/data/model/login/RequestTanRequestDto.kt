/*
 * Gson body pairing a code with a TAN medium that may be null.
 */
package com.jaldavik.mobile.android.appvantage.data.model.login

import com.google.gson.annotations.SerializedName

data class RequestTanRequestDto(
    @SerializedName("sicherungsverfahren")
    val code: String,
    @SerializedName("tanMedium")
    val tanMedium: String?
)
