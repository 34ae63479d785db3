/*
 * Gson-keyed request body that bundles bank users, client and product identifiers, device details,
 * a promotions flag and a list of requested services, each with its own protocol list.
 */
package com.jaldavik.mobile.android.appvantage.data.model.channel

import com.google.gson.annotations.SerializedName

/**
 * platformId carries only the platform's numeric id, not the platform object. The blz field is a
 * String, unlike the Int blz inside each SfcBankUserDto.
 */
data class SfcChannelMultiRequestDto(
    @SerializedName("bankUsers") val bankUsers: List<SfcBankUserDto>,
    @SerializedName("blz") val blz: String,
    @SerializedName("clientId") val clientId: String,
    @SerializedName("manufacturer") val manufacturer: String,
    @SerializedName("model") val model: String,
    @SerializedName("osVersion") val osVersion: String,
    @SerializedName("platformId") val platformId: Int,
    @SerializedName("productId") val productId: Int,
    @SerializedName("productVersion") val productVersion: String,
    @SerializedName("promotionsWanted") val promotionsWanted: Boolean,
    @SerializedName("screenHeight") val screenHeight: Int,
    @SerializedName("screenWidth") val screenWidth: Int,
    @SerializedName("services") val services: List<SfcChannelMultiRequestServiceDto>
)
