/*
 * Describes one TAN medium in a login response by its optional label and information text.
 */
package com.jaldavik.mobile.android.appvantage.data.model.login

import com.google.gson.annotations.SerializedName

data class LoginTanMediaDto(
    @SerializedName("label")
    val label: String?,

    @SerializedName("information")
    val information: String?
)
