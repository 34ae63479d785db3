/*
 * Represents one categorized share of a turnover, with its own amount and optional tags.
 */
package com.jaldavik.mobile.android.mka.domain.model.turnover

import com.jaldavik.mobile.android.model.Amount

data class PartTurnover(
    val id: String,
    val categoryId: Int,
    val amount: Amount,
    val tags: List<TurnoverTag>?
) : Any()
