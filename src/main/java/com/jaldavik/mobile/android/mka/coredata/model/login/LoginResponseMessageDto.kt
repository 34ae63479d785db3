/*
 * Gson model for one message in a login response.
 */
package com.jaldavik.mobile.android.mka.coredata.model.login

import com.google.gson.annotations.SerializedName

/**
 * Gson skips Kotlin null checks, so category and metadata can still be null when the JSON omits
 * them.
 */
data class LoginResponseMessageDto(
    @SerializedName("message")
    val message: String?,

    @SerializedName("category")
    val category: String,

    @SerializedName("code")
    val code: String?,

    @SerializedName("metadata")
    val metadata: LoginResponseMetadataDto
)
