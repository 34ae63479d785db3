/*
 * Carries a login TAN confirmation to the server, with Gson writing each property under the German
 * JSON key named in its SerializedName annotation.
 */
package com.jaldavik.mobile.android.mka.coredata.model.login

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.coredomain.model.login.LoginTanRequest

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

/**
 * Copies the domain request by position, so reordering constructor parameters would silently swap
 * these strings.
 */
internal fun LoginTanRequest.toDto() = LoginTanRequestDto(
    tan,
    orderReference,
    tanMethodId,
    tanMedium
)
