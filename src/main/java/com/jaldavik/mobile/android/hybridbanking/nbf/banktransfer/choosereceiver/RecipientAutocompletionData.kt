/*
 * Holds one suggested recipient and matches a search query against its IBAN or its optional name,
 * ignoring case.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.choosereceiver

import java.util.Locale

data class RecipientAutocompletionData(
    val iban: String,
    val name: String?
) {
    fun contains(searchQuery: String): Boolean =
        iban.containsIgnoreCase(searchQuery) ||
            name?.containsIgnoreCase(searchQuery) == true

    /**
     * Locale.ROOT keeps the lowercasing the same whatever the device language is.
     */
    private fun String.containsIgnoreCase(searchQuery: String) =
        this.lowercase(Locale.ROOT).contains(searchQuery.lowercase(Locale.ROOT))
}
