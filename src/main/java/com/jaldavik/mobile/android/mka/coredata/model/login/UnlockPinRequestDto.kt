/*
 * Gson request body for unlocking a PIN; the SerializedName keys set the JSON names, and both TAN
 * fields may be null.
 */
package com.jaldavik.mobile.android.mka.coredata.model.login

import com.google.gson.annotations.SerializedName

data class UnlockPinRequestDto(
    @SerializedName("pin")
    val pin: String,
    @SerializedName("pinRepeat")
    val pinRepeat: String,
    @SerializedName("sicherungsverfahren")
    val tanMethod: String?,
    @SerializedName("tanMedium")
    val tanMedium: String?,
)
