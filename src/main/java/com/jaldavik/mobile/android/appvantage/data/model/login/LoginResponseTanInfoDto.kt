/*
 * Pairs one offered TAN method with its optional list of TAN media.
 */
package com.jaldavik.mobile.android.appvantage.data.model.login

import com.google.gson.annotations.SerializedName

/**
 * tanMediaList is nullable, which is separate from being an empty list.
 */
data class LoginResponseTanInfoDto(
    @SerializedName("tanMethod")
    val tanMethod: LoginTanMethodDto,

    @SerializedName("tanMediaList")
    val tanMediaList: List<LoginTanMediaDto>?
)
