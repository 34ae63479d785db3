/*
 * Gson-mapped TAN submission body; only tanMethodId and orderReference are non-nullable.
 */
package com.jaldavik.mobile.android.appvantage.data.model.tan

import com.google.gson.annotations.SerializedName

/**
 * tanMethodId is an Int, so it is written as a JSON number, unlike the string fields.
 */
data class TanSubmissionRequestDto(
    @SerializedName("tanMethodId")
    val tanMethodId: Int,
    @SerializedName("tanMediumName")
    val tanMediumName: String?,
    @SerializedName("tan")
    val tan: String?,
    @SerializedName("orderReference")
    val orderReference: String,
    @SerializedName("accountKey")
    val accountKey: String?
)
