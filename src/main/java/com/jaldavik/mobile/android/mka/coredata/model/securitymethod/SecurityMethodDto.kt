package com.jaldavik.mobile.android.mka.coredata.model.securitymethod

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.SecurityMethod

data class SecurityMethodDto(
    @SerializedName("tanMethod") val tanMethod: TanMethodDto,
    @SerializedName("tanMedia") val tanMedia: List<TanMediaDto>?
) {
    fun toDomainModel(): SecurityMethod {
        // A null media list becomes an empty list, so the domain list is never null.
        return SecurityMethod(tanMethod.toDomainModel(), tanMedia?.map { it.toDomainModel() } ?: listOf())
    }
}
