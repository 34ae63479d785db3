/*
 * Holds one institute's login form definition as Gson reads it from JSON and copies it unchanged
 * into the domain LoginDataDefinitions. It describes up to three login name fields, each with a
 * label, length, regex and optional default, plus a PIN field and a public key. Only the first
 * login name and the PIN carry non-null types; the second and third sets are nullable, so an
 * absent set arrives as nulls.
 */
package com.jaldavik.mobile.android.mka.data.model.foreigninstitutelinkage

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.models.LoginDataDefinitions

/**
 * Login data definitions.
 */
data class LoginDataDefinitionsDto(
    @SerializedName("name") val name: String?,
    @SerializedName("bankCode") val bankCode: String,
    @SerializedName("bic") val bic: String?,
    @SerializedName("loginName1") val loginName1: String,
    @SerializedName("loginName1Length") val loginName1Length: Int,
    @SerializedName("loginName1Regex") val loginName1Regex: String,
    @SerializedName("loginName1Default") val loginName1Default: String?,
    @SerializedName("loginName2") val loginName2: String?,
    @SerializedName("loginName2Length") val loginName2Length: Int?,
    @SerializedName("loginName2Regex") val loginName2Regex: String?,
    @SerializedName("loginName2Default") val loginName2Default: String?,
    @SerializedName("loginName3") val loginName3: String?,
    @SerializedName("loginName3Length") val loginName3Length: Int?,
    @SerializedName("loginName3Regex") val loginName3Regex: String?,
    @SerializedName("loginName3Default") val loginName3Default: String?,
    @SerializedName("pinDescription") val pinDescription: String,
    @SerializedName("pinLength") val pinLength: Int,
    @SerializedName("pinRegEx") val pinRegex: String,
    @SerializedName("publicKey") val publicKey: String
) {
    /**
     * Nothing is checked or converted here; each field is passed by position, so the order must
     * follow the LoginDataDefinitions constructor.
     */
    fun toDomainModel(): LoginDataDefinitions {
        // The JSON key behind pinRegex is spelled pinRegEx, so that annotation must keep the
        // differing case for the value to be read.
        return LoginDataDefinitions(
            name,
            bankCode,
            bic,
            loginName1,
            loginName1Length,
            loginName1Regex,
            loginName1Default,
            loginName2,
            loginName2Length,
            loginName2Regex,
            loginName2Default,
            loginName3,
            loginName3Length,
            loginName3Regex,
            loginName3Default,
            pinDescription,
            pinLength,
            pinRegex,
            publicKey
        )
    }
}
