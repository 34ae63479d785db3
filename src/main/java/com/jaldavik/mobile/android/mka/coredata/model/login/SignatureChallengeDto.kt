/*
 * Receives the signature challenge the server returns, with Gson filling each property from the
 * JSON key of the same name.
 */
package com.jaldavik.mobile.android.mka.coredata.model.login

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key missing from the response leaves it null and callers must
 * check it; tanLength, tanDate and tanTime stay raw strings for callers to parse.
 */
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
