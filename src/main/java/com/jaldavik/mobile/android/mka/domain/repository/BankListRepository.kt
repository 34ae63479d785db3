/*
 * Declares suspend lookups over bank rows. Rows can be filtered by rz id with an optional
 * constraint string, checked for whether an rz id contains a bank code, and looked up by bank code
 * or BIC.
 */
package com.jaldavik.mobile.android.mka.domain.repository

import com.jaldavik.mobile.android.mka.domain.model.bank.Bank

interface BankListRepository {

    data class BankRow(
        val name: String,
        val bankCode: String,
        val bic: String,
        val rz: String? = null
    ) {
        /**
         * isSparkasse is not stored in the row, so the caller must supply it when converting the
         * row to a Bank.
         */
        fun toBank(isSparkasse: Boolean) = Bank(
            name = name,
            bankCode = bankCode,
            bic = bic,
            rz = rz,
            isSparkasse = isSparkasse
        )
    }

    suspend fun filterBy(rzId: String?, constraint: String? = null): List<BankRow>

    suspend fun rzIdContainsBankCode(rzId: String?, bankCode: String?): Boolean

    suspend fun findBankForBankCode(bankCode: String?): BankRow?

    suspend fun findBankByBic(bic: String?): BankRow?
}
