package com.jaldavik.mobile.android.appvantage.data.model.turnover

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.appvantage.data.model.common.AmountDto

/**
 * Data Transfer Object für die Änderung von Kategorie-Zuordnungen
 */
data class PartTurnoverChangeRequestDto(
    @SerializedName("categoryId")
    val categoryId: Int,
    @SerializedName("amount")
    val amount: AmountDto,
    @SerializedName("changeSimilarTurnovers")
    val changeSimilarTurnovers: Boolean,
    @SerializedName("tags")
    val tags: List<TagChangeRequestDto>
)
