/*
 * Carries a TAN plus the order reference and method it belongs to.
 */
package com.jaldavik.mobile.android.mka.coredomain.model.login

data class LoginTanRequest(
    val tan: String,
    val orderReference: String,
    val tanMethodId: String,
    val tanMedium: String?
)
