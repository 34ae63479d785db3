/*
 * Carries the TAN, TAN medium, order reference and account that Gson serializes into the body that
 * finalizes a transfer.
 */
package com.jaldavik.mobile.android.mka.data.model.transfer.finalize

import com.google.gson.annotations.SerializedName

/**
 * Of all the fields, only type may be null.
 */
data class TransferFinalizeRequestDto(
    @SerializedName("tanMediumName")
    val tanMediumName: String,
    @SerializedName("tan")
    val tan: String,
    @SerializedName("orderReference")
    val orderReference: String,
    @SerializedName("accountId")
    val accountId: String,
    @SerializedName("type")
    val type: String?,
)
