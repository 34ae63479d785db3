/*
 * Holds a TAN request result whose four fields may each be null.
 */
package com.jaldavik.mobile.android.mka.domain.model.login

data class RequestTanResponse(
    val orderReference: String?,
    val challengeUc: String?,
    val challengeText: String?,
    val tanMediumDescription: String?,
)
