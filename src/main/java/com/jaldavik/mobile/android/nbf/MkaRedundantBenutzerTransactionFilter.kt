package com.jaldavik.mobile.android.nbf

import com.jaldavik.hbci.model.BusinessTransaction
import com.jaldavik.mobile.android.mka.coredomain.repository.ContractListRepositoryLocal
import com.jaldavik.smob.android.BenutzerTransactionFilter
import com.jaldavik.smob.android.model.Benutzer
import kotlinx.coroutines.runBlocking

/**
 * [BenutzerTransactionFilter] that removes the SAL and SPA transactions of the [Benutzer] whose login name and bank code
 * match the branding of the locally stored MKA contract list. Other users' transactions are returned unchanged.
 */
class MkaRedundantBenutzerTransactionFilter(val contractListRepositoryLocal: ContractListRepositoryLocal) :
    BenutzerTransactionFilter {

    /**
     * Codes are held in lower case so the check below matches them case-insensitively, e.g. "Sal"
     * or "spa".
     */
    private val filteredGVs = listOf("SAL", "SPA").map {
        it.lowercase()
    }

    override fun filter(transactions: List<BusinessTransaction>, benutzer: Benutzer) = runBlocking {
        // Without a stored contract list there is no branding to match, so nothing is removed.
        val contractList = contractListRepositoryLocal.get() ?: return@runBlocking transactions
        val branding = contractList.branding

        return@runBlocking if (benutzer.loginName == branding.loginName && benutzer.bankCodeNumber == branding.bankCode) {
            transactions.filter { transaction ->
                @Suppress("UNNECESSARY_SAFE_CALL") val gvKennung = transaction.gvKennung ?: ""
                // A null gvKennung becomes "", which matches no code, so that transaction is kept.
                !filteredGVs.contains(gvKennung.lowercase())
            }
        } else {
            transactions
        }
    }
}
