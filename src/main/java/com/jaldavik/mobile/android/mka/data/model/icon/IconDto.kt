/*
 * Gson-mapped icon payload holding an id and an icon string, converted one-to-one into the domain
 * Icon.
 */
package com.jaldavik.mobile.android.mka.data.model.icon

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.domain.model.icon.Icon

data class IconDto(
    @SerializedName("id")
    val id: String,
    @SerializedName("icon")
    val icon: String
) {
    fun toDomainModel(): Icon {
        return Icon(id, icon)
    }
}
