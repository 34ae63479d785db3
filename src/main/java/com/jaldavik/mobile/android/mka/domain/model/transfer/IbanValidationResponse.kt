/*
 * Pairs the ibanValid flag with a bic that may be null.
 */
package com.jaldavik.mobile.android.mka.domain.model.transfer

data class IbanValidationResponse(
    val ibanValid: Boolean,
    val bic: String?
)
