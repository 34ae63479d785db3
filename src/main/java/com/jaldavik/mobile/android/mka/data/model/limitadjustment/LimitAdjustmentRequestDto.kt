/*
 * Gson request body that sends the account id under the key kontoId.
 */
package com.jaldavik.mobile.android.mka.data.model.limitadjustment

import com.google.gson.annotations.SerializedName

data class LimitAdjustmentRequestDto(
    @SerializedName("kontoId")
    val accountId: String
)
