/*
 * Holds one TAN medium as Gson reads it from the "name" and "value" keys, and copies both fields
 * unchanged into the domain TanMedia.
 */
package com.jaldavik.mobile.android.appvantage.data.model.securitymethod

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.appvantage.domain.model.securitymethod.TanMedia

data class TanMediaDto(
    @SerializedName("name") val name: String,
    @SerializedName("value") val value: String?,
) {
    fun toDomainModel(): TanMedia {
        return TanMedia(
            name,
            value,
        )
    }
}
