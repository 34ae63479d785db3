/*
 * Stores a turnover sort id as its date and per-date index, and converts it to and from
 * Turnover.SortId without changing either value.
 */
package com.jaldavik.mobile.android.mka.persistence.entities.account

import com.jaldavik.mobile.android.mka.domain.model.turnover.Turnover
import org.threeten.bp.LocalDate

/**
 * This is a plain class, so instances compare by identity, including inside AccountSettingEntity's
 * data-class equality.
 */
class SortIdEntity(
    val date: LocalDate,
    val index: Int,
) {
    constructor(sortId: Turnover.SortId) : this(
        date = sortId.date,
        index = sortId.index,
    )

    fun toSortId() = Turnover.SortId(
        date = date,
        index = index
    )
}
