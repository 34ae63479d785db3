/*
 * Carries a TAN with its medium, order reference, account and optional type.
 */
package com.jaldavik.mobile.android.mka.domain.model.transfer

data class TransferFinalizeRequest(
    val tanMediumName: String,
    val tan: String,
    val orderReference: String,
    val accountId: String,
    val type: String?
)
