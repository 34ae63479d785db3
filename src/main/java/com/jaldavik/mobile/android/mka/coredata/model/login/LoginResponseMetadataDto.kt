/*
 * Gson model for login response metadata: an authentication status plus optional order reference,
 * TAN choices, signature challenge and raw response strings.
 */
package com.jaldavik.mobile.android.mka.coredata.model.login

import com.google.gson.annotations.SerializedName

/**
 * Only authenticationStatus is non-null; every list and nested object here may be absent.
 */
data class LoginResponseMetadataDto(
    @SerializedName("authenticationStatus")
    val authenticationStatus: String,

    @SerializedName("orderReference")
    val orderReference: OrderReferenceDto?,

    @SerializedName("tanInfoList")
    val tanInfoList: List<LoginResponseTanInfoDto>?,

    @SerializedName("signatureChallenge")
    val signatureChallenge: SignatureChallengeDto?,

    @SerializedName("hbciResponseList")
    val hbciResponseList: List<String>?
)
