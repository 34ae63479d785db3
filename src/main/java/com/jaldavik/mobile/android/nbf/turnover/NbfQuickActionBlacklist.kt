/*
 * Keeps a fixed list of account identifiers and reports whether a turnover's counterparty account
 * appears on it, with one overload for each turnover model.
 */
package com.jaldavik.mobile.android.nbf.turnover

import com.jaldavik.mobile.android.mka.domain.model.turnover.GiroTurnover
import com.jaldavik.smob.android.model.GiroUmsatz
import app.strings.StringTable

object NbfQuickActionBlacklist {

    private val blacklist = listOf(
        "DE98250500009010470435",
        "DE98250500009010470441",
        StringTable.get(10491),
        "DE98250500009010470514"
    )

    /**
     * Uses exact string equality, so an identifier written with spaces or in lower case does not
     * match.
     */
    fun isBlacklisted(giroUmsatz: GiroUmsatz): Boolean = blacklist.contains(
        giroUmsatz.payeeAccountNumber
    )

    /**
     * A null turnover passes a null iban to contains.
     */
    fun isBlacklisted(giroTurnover: GiroTurnover?): Boolean = blacklist.contains(
        giroTurnover?.iban
    )
}
