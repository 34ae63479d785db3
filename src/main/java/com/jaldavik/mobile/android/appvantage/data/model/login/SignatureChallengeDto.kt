/*
 * Holds a challenge as Gson reads it from JSON. Every field is nullable, so any key missing from
 * the response arrives as null rather than failing the parse.
 */
package com.jaldavik.mobile.android.appvantage.data.model.login

import com.google.gson.annotations.SerializedName

data class SignatureChallengeDto(
    @SerializedName("challengeText")
    val challengeText: String?,
    @SerializedName("challengeUc")
    val challengeUc: String?,
    @SerializedName("flickerCode")
    val flickerCode: String?,
    @SerializedName("orderReference")
    val orderReference: String?,
    @SerializedName("tanDate")
    val tanDate: String?,
    @SerializedName("tanMediumDescription")
    val tanMediumDescription: String?,
    @SerializedName("tanTime")
    val tanTime: String?,
    @SerializedName("visualizationData")
    val visualizationData: String?,
    @SerializedName("tanIndex")
    val tanIndex: String?,
    @SerializedName("tanMediumId")
    val tanMediumId: String?,
    @SerializedName("tanPattern")
    val tanPattern: String?,
    @SerializedName("tanLength")
    val tanLength: String?,
    @SerializedName("additionalInfo")
    val additionalInfo: String?
)
