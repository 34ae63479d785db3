/*
 * Token service reply holding the access token and its expiresIn value, read by Gson or kotlinx
 * serialization under matching JSON names.
 */
package com.jaldavik.mobile.android.epi.data.model.authentication

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class ObtainAccessTokenResponseDto(
    @SerializedName("accessToken")
    val accessToken: String,
    @SerializedName("expiresIn")
    val expiresIn: Long
)
