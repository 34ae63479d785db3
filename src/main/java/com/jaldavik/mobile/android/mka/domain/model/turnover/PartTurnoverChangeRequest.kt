/*
 * Holds a category id, an amount and an optional list of tag change requests.
 */
package com.jaldavik.mobile.android.mka.domain.model.turnover

import com.jaldavik.mobile.android.model.Amount

data class PartTurnoverChangeRequest(
    val categoryId: Int,
    val amount: Amount,
    val tags: List<TagChangeRequest>?
)
