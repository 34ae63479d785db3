package com.jaldavik.mobile.android.mka.domain.repository

import com.jaldavik.mobile.android.mka.domain.repository.BankListRepository.BankRow

/**
 * The list of test banks, looked up when a bank code is not in the real list.
 */
interface TestBankListRepository {
    suspend fun findBankForBankCode(bankCode: String?): BankRow?
}
