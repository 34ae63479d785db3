/*
 * Declares the lookup of a receiver's bank name, BIC and IBAN-only flag from an IBAN, optionally
 * taking the sender account into account.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.choosereceiver

import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.AccountIdValue

interface ReceiverBankFactory {
    fun fromIban(senderAccountId: AccountIdValue?, iban: String): ReceiverBank

    data class ReceiverBank(
        val name: String? = null,
        val bic: String? = null,
        val isIbanOnlySupported: Boolean
    )
}
