/*
 * Holds the JSON body that submits a TAN for an order reference during login.
 */
package com.jaldavik.mobile.android.appvantage.data.model.login

import com.google.gson.annotations.SerializedName

/**
 * tanMethodId is written under the same key, "sicherungsverfahren", as LoginRequestDto.tanMethod.
 */
data class LoginTanRequestDto(
    @SerializedName("tan")
    val tan: String,

    @SerializedName("auftragsreferenz")
    val orderReference: String,

    @SerializedName("sicherungsverfahren")
    val tanMethodId: String,

    @SerializedName("tanMedium")
    val tanMedium: String?
)
