/*
 * Request body for a TAN status query; Gson writes each property under the key named in its
 * annotation, not under the Kotlin property name.
 */
package com.jaldavik.mobile.android.appvantage.data.model.login.decoupled

import com.google.gson.annotations.SerializedName

data class TanStatusRequestDto (
    @SerializedName("auftragsreferenz")
    val orderReference: String,
    @SerializedName("sicherungsverfahren")
    val tanMethodId: String
        )
