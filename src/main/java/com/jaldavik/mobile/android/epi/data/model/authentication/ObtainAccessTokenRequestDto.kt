/*
 * Request body holding the token scope and assertion, annotated for both Gson and kotlinx
 * serialization under the same JSON names.
 */
package com.jaldavik.mobile.android.epi.data.model.authentication

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class ObtainAccessTokenRequestDto(
    @SerializedName("scope")
    val scope: String,
    @SerializedName("assertion")
    val assertion: String
)
