/*
 * Login names and PIN with their Gson field names; ForeignInstituteLogin.toDto fills it field by
 * field from the domain model.
 */
package com.jaldavik.mobile.android.mka.data.model.account

import com.google.gson.annotations.SerializedName

data class ForeignInstituteLoginDto (
    @SerializedName("loginName1")
    val loginName1: String,
    @SerializedName("loginName2")
    val loginName2: String?,
    @SerializedName("loginName3")
    val loginName3: String?,
    @SerializedName("pin")
    val pin: String
)
