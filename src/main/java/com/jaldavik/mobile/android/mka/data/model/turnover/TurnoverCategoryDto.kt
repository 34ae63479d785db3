package com.jaldavik.mobile.android.mka.data.model.turnover

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.domain.model.turnover.TurnoverCategory
import org.threeten.bp.LocalDateTime

/**
 * One entry of the turnover category list; description and the validity timestamps may be absent.
 */
data class TurnoverCategoryDto(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String?,
    @SerializedName("startTimestamp") val startTimestamp: LocalDateTime?,
    @SerializedName("endTimestamp") val endTimestamp: LocalDateTime?
) {
    fun toDomainModel() = TurnoverCategory(id, name, description, startTimestamp, endTimestamp)
}
