/*
 * Asks for a TAN; code is sent under the sicherungsverfahren key.
 */
package com.jaldavik.mobile.android.mka.coredata.model.login

import com.google.gson.annotations.SerializedName

data class RequestTanRequestDto(
    @SerializedName("sicherungsverfahren")
    val code: String,
    @SerializedName("tanMedium")
    val tanMedium: String?
)
