/*
 * Holds the JSON body sent to finalize a transfer with a TAN, and Gson writes each property under
 * its SerializedName key.
 */
package com.jaldavik.mobile.android.appvantage.data.model.transfer.finalize

import com.google.gson.annotations.SerializedName

data class TransferFinalizeRequestDto(
    @SerializedName("tanMethodId") val tanMethodId: Int,
    @SerializedName("tanMediumName") val tanMediumName: String,
    @SerializedName("tan") val tan: String,
    @SerializedName("orderReference") val orderReference: String,
    @SerializedName("accountKey") val accountKey: String,
    @SerializedName("type") val type: String?,
)
