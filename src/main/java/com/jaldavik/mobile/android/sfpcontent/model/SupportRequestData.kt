/*
 * Holds a support request whose fields Gson maps to and from JSON under the names given in
 * @SerializedName. Only email and feedback may be null; every other field is non-null in Kotlin.
 */
package com.jaldavik.mobile.android.sfpcontent.model

import com.google.gson.annotations.SerializedName

data class SupportRequestData(
    @SerializedName("appVersion")
    val appVersion: String,
    @SerializedName("email")
    val email: String?,
    @SerializedName("feedback")
    val feedback: String?,
    @SerializedName("osVersion")
    val osVersion: String,
    @SerializedName("productId")
    val productId: Int,
    @SerializedName("protocols")
    val protocols: List<String>,
    @SerializedName("subject")
    val subject: String,
    @SerializedName("platformId")
    val platformId: Int
)
