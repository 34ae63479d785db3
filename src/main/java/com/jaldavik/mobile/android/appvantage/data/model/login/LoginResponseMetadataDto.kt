/*
 * Carries the metadata of a login response message: an authentication status plus optional
 * TAN-related data.
 */
package com.jaldavik.mobile.android.appvantage.data.model.login

import com.google.gson.annotations.SerializedName

/**
 * orderReference, tanInfoList and signatureChallenge are nullable, so callers must handle each one
 * being missing from the response.
 */
data class LoginResponseMetadataDto(
    @SerializedName("authenticationStatus")
    val authenticationStatus: String,

    @SerializedName("orderReference")
    val orderReference: OrderReferenceDto?,

    @SerializedName("tanInfoList")
    val tanInfoList: List<LoginResponseTanInfoDto>?,

    @SerializedName("signatureChallenge")
    val signatureChallenge: SignatureChallengeDto?
)
