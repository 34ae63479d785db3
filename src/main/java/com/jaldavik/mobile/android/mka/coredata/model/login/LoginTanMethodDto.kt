/*
 * Gson model for a TAN method, holding display text and a key.
 */
package com.jaldavik.mobile.android.mka.coredata.model.login

import com.google.gson.annotations.SerializedName

data class LoginTanMethodDto(
    @SerializedName("text")
    val text: String,

    @SerializedName("key")
    val key: String
)
