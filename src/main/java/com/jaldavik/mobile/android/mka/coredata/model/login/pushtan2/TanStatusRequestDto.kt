/*
 * Gson body for a TAN status query; the keys auftragsreferenz and sicherungsverfahren carry both
 * values.
 */
package com.jaldavik.mobile.android.mka.coredata.model.login.pushtan2

import com.google.gson.annotations.SerializedName

data class TanStatusRequestDto(
    @SerializedName("auftragsreferenz")
    val orderReference: String,

    @SerializedName("sicherungsverfahren")
    val tanMethodId: String,
)
