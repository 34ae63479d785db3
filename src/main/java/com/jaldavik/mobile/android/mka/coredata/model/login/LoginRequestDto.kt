/*
 * Gson-mapped login request body: credentials, product identification, bank code, plus optional
 * device, TAN method and TAN medium values.
 */
package com.jaldavik.mobile.android.mka.coredata.model.login

import com.google.gson.annotations.SerializedName

/**
 * Three wire keys differ from their property names, so the annotations alone fix the JSON format;
 * renaming a property does not change the JSON.
 */
data class LoginRequestDto(
    @SerializedName("userId")
    val userId: String,

    @SerializedName("password")
    val password: String,

    @SerializedName("productId")
    val productId: String,

    @SerializedName("productVersion")
    val productVersion: String,

    @SerializedName("blz")
    val bankCode: String,

    @SerializedName("kundenSystemId")
    val customerDeviceId: String?,

    @SerializedName("sicherungsverfahren")
    val tanMethod: String?,

    @SerializedName("tanMedium")
    val tanMedium: String?
)
