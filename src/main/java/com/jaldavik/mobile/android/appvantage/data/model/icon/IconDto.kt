/*
 * Carries an icon entry that Gson reads from the "id" and "icon" JSON keys, and maps it unchanged
 * into the domain Icon.
 */
package com.jaldavik.mobile.android.appvantage.data.model.icon

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.domain.model.icon.Icon

data class IconDto(
    @SerializedName("id")
    val id: String,
    @SerializedName("icon")
    val icon: String,
) {

    fun toDomainModel(): Icon {
        return Icon(
            id = id,
            icon = icon,
        )
    }
}
