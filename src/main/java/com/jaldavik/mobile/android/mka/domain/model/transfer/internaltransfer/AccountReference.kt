/*
 * Holds one account's id, IBAN and BIC, with optional name and owner.
 */
package com.jaldavik.mobile.android.mka.domain.model.transfer.internaltransfer

data class AccountReference(
    val accountId: String,
    val name: String?,
    val iban: String,
    val bic: String,
    val owner: String?
)
