package com.jaldavik.mobile.android.mka.domain.model.transfer

/**
 * A receiver known from a turnover, offered while a transfer's receiver is typed.
 */
data class TransferAutoCompletionData(
    val name: String?,
    val iban: String?
) {
    val hasIban: Boolean
        get() = !iban.isNullOrBlank()

    /**
     * Spaces in the IBAN and in the query are ignored, case too.
     */
    fun ibanContains(query: String): Boolean =
        iban?.filterNot { it.isWhitespace() }?.contains(query.filterNot { it.isWhitespace() }, ignoreCase = true) == true

    fun nameContains(query: String): Boolean = name?.contains(query, ignoreCase = true) == true
}
