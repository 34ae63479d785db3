/*
 * Converts a turnover category between its domain model and this persistence entity by copying the
 * same five fields, in the same order, in both directions, without any conversion or validation.
 */
package com.jaldavik.mobile.android.mka.persistence.entities.turnover

import com.jaldavik.mobile.android.mka.domain.model.turnover.TurnoverCategory
import org.threeten.bp.LocalDateTime

data class TurnoverCategoryEntity(
    val id : Int,
    val name: String,
    val description: String?,
    val startTimestamp: LocalDateTime?,
    val endTimestamp: LocalDateTime?
) {
    constructor(category: TurnoverCategory) :  this(category.id, category.name, category.description, category.startTimestamp, category.endTimestamp)

    fun toDomainModel() = TurnoverCategory(id, name, description, startTimestamp, endTimestamp)
}
