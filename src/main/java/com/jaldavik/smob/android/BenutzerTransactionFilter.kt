/*
 * Lets callers narrow a user's business transactions to a subset. NO_FILTER is the shared default,
 * and it passes every transaction through.
 */
package com.jaldavik.smob.android

import com.jaldavik.hbci.model.BusinessTransaction
import com.jaldavik.smob.android.model.Benutzer

interface BenutzerTransactionFilter {

    fun filter(transactions: List<BusinessTransaction>, benutzer: Benutzer): List<BusinessTransaction>

    companion object {
        @JvmField
        val NO_FILTER: BenutzerTransactionFilter = object : BenutzerTransactionFilter {
            override fun filter(
                transactions: List<BusinessTransaction>,
                benutzer: Benutzer
            ): List<BusinessTransaction> {
                // The input list itself is returned, not a copy, so callers see the same list they
                // passed in.
                return transactions
            }
        }
    }
}
