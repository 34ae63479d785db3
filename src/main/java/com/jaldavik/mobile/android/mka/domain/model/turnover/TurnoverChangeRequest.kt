/*
 * Carries a change to how one account's turnover is split, pairing the existing parts with the
 * requested replacements.
 */
package com.jaldavik.mobile.android.mka.domain.model.turnover

data class TurnoverChangeRequest(
        val pfmTurnoverId: String,
        val accountId: String,
        val oldPartTurnovers: List<PartTurnover>,
        val partTurnovers: List<PartTurnoverChangeRequest>
)
