/*
 * Converts a Gson-parsed TAN method and its optional media into the domain SecurityMethod, handing
 * each part to its own converter.
 */
package com.jaldavik.mobile.android.appvantage.data.model.securitymethod

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.appvantage.domain.model.securitymethod.SecurityMethod

data class SecurityMethodDto(
    @SerializedName("tanMethod") val tanMethod: TanMethodDto,
    @SerializedName("tanMedia") val tanMedia: List<TanMediaDto>?,
) {
    /**
     * A missing or null media list in the JSON yields an empty list, so the domain model never
     * receives null media.
     */
    fun toDomainModel(): SecurityMethod {
        return SecurityMethod(
            tanMethod.toDomainModel(),
            tanMedia?.map { it.toDomainModel() } ?: emptyList(),
        )
    }
}
