package com.jaldavik.mobile.android.appvantage.data.model.foreigninstitutelinkage

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.appvantage.domain.foreigninstitute.models.LoginDataDefinitions

/**
 * Each JSON key equals its property name except the PIN regex, which is read from the key pinRegEx
 * into pinRegex.
 */
data class LoginDataDefinitionsDto(
    @SerializedName("name")
    val name: String?,
    @SerializedName("bankCode")
    val bankCode: String,
    @SerializedName("bic")
    val bic: String?,
    @SerializedName("loginName1")
    val loginName1: String,
    @SerializedName("loginName1Length")
    val loginName1Length: Int,
    @SerializedName("loginName1Regex")
    val loginName1Regex: String,
    @SerializedName("loginName1Default")
    val loginName1Default: String?,
    @SerializedName("loginName2")
    val loginName2: String?,
    @SerializedName("loginName2Length")
    val loginName2Length: Int?,
    @SerializedName("loginName2Regex")
    val loginName2Regex: String?,
    @SerializedName("loginName2Default")
    val loginName2Default: String?,
    @SerializedName("loginName3")
    val loginName3: String?,
    @SerializedName("loginName3Length")
    val loginName3Length: Int?,
    @SerializedName("loginName3Regex")
    val loginName3Regex: String?,
    @SerializedName("loginName3Default")
    val loginName3Default: String?,
    @SerializedName("pinDescription")
    val pinDescription: String,
    @SerializedName("pinLength")
    val pinLength: Int,
    @SerializedName("pinRegEx")
    val pinRegex: String,
    @SerializedName("publicKey")
    val publicKey: String
) {
    /**
     * A plain field-by-field copy, so any property added here must also be passed in the
     * LoginDataDefinitions call below.
     */
    fun toDomainModel(): LoginDataDefinitions {
        return LoginDataDefinitions(
            name = name,
            bankCode = bankCode,
            bic = bic,
            loginName1 = loginName1,
            loginName1Length = loginName1Length,
            loginName1Regex = loginName1Regex,
            loginName1Default = loginName1Default,
            loginName2 = loginName2,
            loginName2Length = loginName2Length,
            loginName2Regex = loginName2Regex,
            loginName2Default = loginName2Default,
            loginName3 = loginName3,
            loginName3Length = loginName3Length,
            loginName3Regex = loginName3Regex,
            loginName3Default = loginName3Default,
            pinDescription = pinDescription,
            pinLength = pinLength,
            pinRegex = pinRegex,
            publicKey = publicKey
        )
    }
}
