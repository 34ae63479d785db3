/*
 * Gson model for one TAN medium, holding label and information text.
 */
package com.jaldavik.mobile.android.mka.coredata.model.login

import com.google.gson.annotations.SerializedName

/**
 * Both fields are nullable, so either may be missing.
 */
data class LoginTanMediaDto(
    @SerializedName("label")
    val label: String?,

    @SerializedName("information")
    val information: String?
)
