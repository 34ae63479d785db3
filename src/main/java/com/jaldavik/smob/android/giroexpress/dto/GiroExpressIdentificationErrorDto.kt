/*
 * Gson model for an error body whose JSON keys "Message" and "Code" map to message and errorCode.
 */
package com.jaldavik.smob.android.giroexpress.dto

import com.google.gson.annotations.SerializedName

data class GiroExpressIdentificationErrorDto(
    @SerializedName("Message") val message: String,
    @SerializedName("Code") val errorCode: Int
)
