/*
 * Holds one category share of a turnover with its amount and optional tags, as read by Gson, and
 * maps it to the domain PartTurnover for GiroTurnoverDto.
 */
package com.jaldavik.mobile.android.appvantage.data.model.turnover

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.appvantage.data.model.common.AmountDto
import sf.PartTurnover
import sf.Tag

/**
 * Data Transfer Object für Teilumsätze
 */
data class PartTurnoverDto(
    @SerializedName("id")
    val id: String,
    @SerializedName("categoryId")
    val categoryId: Int,
    @SerializedName("amount")
    val amount: AmountDto,
    @SerializedName("tags")
    val tags: List<Tag>?
) {
    /**
     * Konvertiert das DTO in ein Domain-Model
     */
    fun toDomainModel(): PartTurnover {
        // Here amount is non-null and is converted directly; tags already hold domain Tag objects
        // and pass through unchanged, even when null.
        return PartTurnover(
            id,
            categoryId,
            amount.toDomainModel(),
            tags
        )
    }
}
