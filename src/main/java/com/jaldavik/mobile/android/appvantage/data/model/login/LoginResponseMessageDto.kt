/*
 * Models one message entry of a login response, which Gson reads from JSON.
 */
package com.jaldavik.mobile.android.appvantage.data.model.login

import com.google.gson.annotations.SerializedName

/**
 * category and metadata are declared non-null, while message and code may be null.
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
