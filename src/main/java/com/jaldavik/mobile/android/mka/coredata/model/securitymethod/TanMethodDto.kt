package com.jaldavik.mobile.android.mka.coredata.model.securitymethod

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.TanMethod

data class TanMethodDto(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String
) {
    fun toDomainModel(): TanMethod {
        return TanMethod(id, name)
    }
}
