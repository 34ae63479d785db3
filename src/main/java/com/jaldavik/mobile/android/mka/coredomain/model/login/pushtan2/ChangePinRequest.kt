/*
 * Holds a security method id, an optional TAN medium and the new PIN twice.
 */
package com.jaldavik.mobile.android.mka.coredomain.model.login.pushtan2

data class ChangePinRequest(
    val securityMethodId: String,
    val tanMediumName: String?,
    val newPin: String,
    val newPinRepeat: String,
)
