/*
 * Gives the display text and key of one TAN method in a login response.
 */
package com.jaldavik.mobile.android.appvantage.data.model.login

import com.google.gson.annotations.SerializedName

data class LoginTanMethodDto(
    @SerializedName("text")
    val text: String,

    @SerializedName("key")
    val key: String
)
