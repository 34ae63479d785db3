/*
 * Runs the opposite way to the other files here: it builds a JSON request body from a domain
 * ForeignInstituteLogin for Gson to write with these field names.
 */
package com.jaldavik.mobile.android.appvantage.data.model.account

import com.google.gson.annotations.SerializedName
import sf.ForeignInstituteLogin

data class ForeignInstituteLoginDto(
    @SerializedName("loginName1")
    val loginName1: String,
    @SerializedName("loginName2")
    val loginName2: String?,
    @SerializedName("loginName3")
    val loginName3: String?,
    @SerializedName("pin")
    val pin: String
)


/**
 * Copies each field one to one without checking it. The second and third login names may be null,
 * but the first name and the pin may not.
 */
fun ForeignInstituteLogin.toDto(): ForeignInstituteLoginDto {
    return ForeignInstituteLoginDto(
        loginName1 = this.loginName1,
        loginName2 = this.loginName2,
        loginName3 = this.loginName3,
        pin = this.pin
    )
}
