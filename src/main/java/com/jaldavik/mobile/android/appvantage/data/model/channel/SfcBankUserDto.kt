/*
 * Serialized form of one bank user. Here blz is an Int, while the request's blz is a String.
 */
package com.jaldavik.mobile.android.appvantage.data.model.channel

import com.google.gson.annotations.SerializedName

data class SfcBankUserDto(
    @SerializedName("blz") val blz: Int,
    @SerializedName("securityMedium") val securityMedium: String,
    @SerializedName("userName") val userName: String
)
