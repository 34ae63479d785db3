/*
 * Gson model pairing one TAN method with the media offered for it.
 */
package com.jaldavik.mobile.android.mka.coredata.model.login

import com.google.gson.annotations.SerializedName

/**
 * tanMediaList is null, not empty, when the JSON omits it.
 */
data class LoginResponseTanInfoDto(
    @SerializedName("tanMethod")
    val tanMethod: LoginTanMethodDto,

    @SerializedName("tanMediaList")
    val tanMediaList: List<LoginTanMediaDto>?
)
