/*
 * Ranks turnovers against a search text in fourteen passes with a fixed priority: name, reference,
 * formatted amount, formatted booking date, then the IBAN, BIC and method of giro turnovers. Each
 * field is checked first as a prefix and then as a substring, and both checks ignore case. Each
 * pass appends its matches sorted newest booking date first, skipping turnovers already added by
 * an earlier pass. Because of this, a turnover is placed at its highest-priority match. IBAN, BIC
 * and method are read only from GiroTurnover instances.
 */
package com.jaldavik.mobile.android.mka.presentation.utils

import com.jaldavik.mobile.android.core.types.SFDateTimeFormatter
import com.jaldavik.mobile.android.mka.domain.model.turnover.GiroTurnover
import com.jaldavik.mobile.android.mka.domain.model.turnover.Turnover

class SearchTurnoverUtils(
    private val dateTimeFormatter: SFDateTimeFormatter,
) {

    fun searchTurnovers(
        turnovers: List<Turnover>,
        searchText: String
    ): List<Turnover> {
        if (searchText== "") return emptyList()

        // The order of this list is the ranking. Every contains check in the filters below is a
        // linear scan over it.
        val turnoverFilterResult = mutableListOf<Turnover>()

        // For example, with search "mi", turnovers named "Miete" in June and "Miete" in March
        // enter here with June first. A turnover named "Admin" enters in the next pass after both
        // of them.
        turnoverFilterResult.addAll(
            turnovers
                .filter { it.name?.startsWith(searchText, ignoreCase = true) == true && !turnoverFilterResult.contains(it) }
                .sortedByDescending { it.bookingDate }
        )

        turnoverFilterResult.addAll(
            turnovers
                .filter { it.name?.contains(searchText, ignoreCase = true) == true && !turnoverFilterResult.contains(it) }
                .sortedByDescending { it.bookingDate }
        )

        turnoverFilterResult.addAll(
            turnovers
                .filter { it.reference?.startsWith(searchText, ignoreCase = true) == true && !turnoverFilterResult.contains(it) }
                .sortedByDescending { it.bookingDate }
        )

        turnoverFilterResult.addAll(
            turnovers
                .filter { it.reference?.contains(searchText, ignoreCase = true) == true && !turnoverFilterResult.contains(it) }
                .sortedByDescending { it.bookingDate }
        )

        // Amounts are compared as the text produced by format(false, 2). The search text therefore
        // has to follow that formatting rather than the raw numeric value.
        turnoverFilterResult.addAll(
            turnovers
                .filter { (it.amount?.format(false, 2) ?: "").startsWith(searchText, ignoreCase = true) && !turnoverFilterResult.contains(it) }
                .sortedByDescending { it.bookingDate }
        )

        turnoverFilterResult.addAll(
            turnovers
                .filter { (it.amount?.format(false, 2) ?: "").contains(searchText, ignoreCase = true) && !turnoverFilterResult.contains(it) }
                .sortedByDescending { it.bookingDate }
        )

        // Booking dates are compared as the text produced by the injected dateTimeFormatter. Which
        // date searches match depends on that formatter's output.
        turnoverFilterResult.addAll(
            turnovers
                .filter { dateTimeFormatter.format(it.bookingDate).startsWith(searchText, ignoreCase = true) && !turnoverFilterResult.contains(it) }
                .sortedByDescending { it.bookingDate }
        )

        turnoverFilterResult.addAll(
            turnovers
                .filter { dateTimeFormatter.format(it.bookingDate).contains(searchText, ignoreCase = true) && !turnoverFilterResult.contains(it) }
                .sortedByDescending { it.bookingDate }
        )

        turnoverFilterResult.addAll(
            turnovers
                .filter { getIbanOrNull(it)?.startsWith(searchText, ignoreCase = true) == true && !turnoverFilterResult.contains(it) }
                .sortedByDescending { it.bookingDate }
        )

        turnoverFilterResult.addAll(
            turnovers
                .filter { getIbanOrNull(it)?.contains(searchText, ignoreCase = true) == true && !turnoverFilterResult.contains(it) }
                .sortedByDescending { it.bookingDate }
        )

        turnoverFilterResult.addAll(
            turnovers
                .filter { getBicOrNull(it)?.startsWith(searchText, ignoreCase = true) == true && !turnoverFilterResult.contains(it) }
                .sortedByDescending { it.bookingDate }
        )

        turnoverFilterResult.addAll(
            turnovers
                .filter { getBicOrNull(it)?.contains(searchText, ignoreCase = true) == true && !turnoverFilterResult.contains(it) }
                .sortedByDescending { it.bookingDate }
        )

        turnoverFilterResult.addAll(
            turnovers
                .filter { getMethodOrNull(it)?.startsWith(searchText, ignoreCase = true) == true && !turnoverFilterResult.contains(it) }
                .sortedByDescending { it.bookingDate }
        )

        turnoverFilterResult.addAll(
            turnovers
                .filter { getMethodOrNull(it)?.contains(searchText, ignoreCase = true) == true && !turnoverFilterResult.contains(it) }
                .sortedByDescending { it.bookingDate }
        )

        // The ranked result is exposed as a read-only List, although the object behind it is the
        // mutable list built above.
        return turnoverFilterResult
    }

    /**
     * These helpers return null for anything that is not a GiroTurnover. The "== true" checks then
     * exclude such turnovers from the IBAN, BIC and method passes.
     */
    private fun getIbanOrNull(turnover: Turnover): String? {
        return (turnover as? GiroTurnover)?.iban
    }

    private fun getBicOrNull(turnover: Turnover): String? {
        return (turnover as? GiroTurnover)?.bic
    }

    private fun getMethodOrNull(turnover: Turnover): String? {
        return (turnover as? GiroTurnover)?.turnoverMethod
    }
}
