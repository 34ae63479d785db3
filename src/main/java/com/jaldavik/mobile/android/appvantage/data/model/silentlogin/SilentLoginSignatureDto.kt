/*
 * Gson-mapped wrapper that carries a single signature string under the JSON key signature.
 */
package com.jaldavik.mobile.android.appvantage.data.model.silentlogin

import com.google.gson.annotations.SerializedName

data class SilentLoginSignatureDto(
    @SerializedName("signature") val signature: String
)
