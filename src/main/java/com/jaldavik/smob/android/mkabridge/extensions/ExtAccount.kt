/*
 * Builds a MatchingAccountId, an account number plus a bank code, from a Konto (through its
 * HbciAccount) or from an Account; a missing account or account number throws
 * IllegalStateException.
 */
package com.jaldavik.smob.android.mkabridge.extensions

import com.jaldavik.hbci.model.HbciAccount
import com.jaldavik.mobile.android.mka.coredomain.model.account.Account
import com.jaldavik.smob.android.mkabridge.MatchingAccountId
import com.jaldavik.smob.android.model.Konto

val Konto.matchingAccountId: MatchingAccountId
    get() {
        val account = account ?: throw IllegalStateException("account can not be null")
        return MatchingAccountId(
            accountNumber = account.matchingAccountNumber,
            blz = account.blz
        )
    }

val HbciAccount.matchingAccountNumber: String
    get() {
        val accountNumber = kontoNr ?: throw IllegalStateException("account number can not be null")
        // unterkontomerkmal is appended with no separator and skipped when null, so "1234" with
        // "01" gives "123401", and with null gives "1234".
        return listOfNotNull(accountNumber, unterkontomerkmal).joinToString(separator = "")
    }


val Account.matchingAccountId: MatchingAccountId
    get() {
        return MatchingAccountId(
            accountNumber = matchingAccountNumber,
            blz = matchingBankCode
        )
    }
