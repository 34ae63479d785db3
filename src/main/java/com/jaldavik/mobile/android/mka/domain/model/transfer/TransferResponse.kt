/*
 * Result of a submitted transfer: orderReference is never null, and the challenge and TAN fields
 * may be.
 */
package com.jaldavik.mobile.android.mka.domain.model.transfer

data class TransferResponse(
    val orderReference: String,
    val challenge: String?,
    val flickerCode: String?,
    val tanInfoText: String?
)
