/*
 * Request body for submitting a TAN. Only orderReference must be present, while the medium name,
 * the TAN and the account id may each be null.
 */
package com.jaldavik.mobile.android.mka.coredata.model.tan

import com.google.gson.annotations.SerializedName

data class TanSubmissionRequestDto(
    @SerializedName("tanMediumName")
    val tanMediumName: String?,
    @SerializedName("tan")
    val tan: String?,
    @SerializedName("orderReference")
    val orderReference: String,
    @SerializedName("accountId")
    val accountId: String?,
)
