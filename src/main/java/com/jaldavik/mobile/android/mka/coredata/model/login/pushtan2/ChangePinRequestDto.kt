/*
 * Gson body for a PIN change, holding the new PIN twice and the security method; only the TAN
 * medium name may be null.
 */
package com.jaldavik.mobile.android.mka.coredata.model.login.pushtan2

import com.google.gson.annotations.SerializedName

data class ChangePinRequestDto(
    @SerializedName("sicherungsverfahren")
    val securityMethodId: String,

    @SerializedName("tanMedium")
    val tanMediumName: String?,

    @SerializedName("newPin")
    val newPin: String,

    @SerializedName("newPinRepeat")
    val newPinRepeat: String,
)
