/*
 * A named tag whose revenue and expenditure counts may each be absent.
 */
package com.jaldavik.mobile.android.mka.domain.model.turnover

data class TurnoverTag(
        val id: String,
        val name: String,
        val revenueCount: Int?,
        val expenditureCount: Int?
)
