/*
 * Converts a turnover tag between its domain model and this entity by copying its fields one to
 * one in both directions.
 */
package com.jaldavik.mobile.android.mka.persistence.entities.turnover

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.domain.model.turnover.TurnoverTag

/**
 * Gson reads and writes the SerializedName keys, so renaming a Kotlin property leaves the stored
 * JSON field names unchanged.
 */
data class TurnoverTagEntity(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("revenueCount")
    val revenueCount: Int?,
    @SerializedName("expenditureCount")
    val expenditureCount: Int?
) {
    constructor(turnoverTag: TurnoverTag) : this(turnoverTag.id, turnoverTag.name, turnoverTag.revenueCount, turnoverTag.expenditureCount)

    fun toDomainModel() = TurnoverTag(id, name, revenueCount, expenditureCount)
}
