package com.jaldavik.mobile.android.hybridbanking

import com.jaldavik.mobile.android.handy2handy.KwittBankAccount
import com.jaldavik.mobile.android.hybridbanking.account.usecase.GetHybridAccountsUseCase
import com.jaldavik.smob.android.h2h.DataProvider
import com.jaldavik.smob.android.transfer.core.TransferCoreDkhhu
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * implementation based on data from [GetHybridAccountsUseCase]
 */
class HybridDataProvider(
    private val getHybridAccountsUseCase: GetHybridAccountsUseCase
) : DataProvider() {

    /**
     * Blocks the caller and reads only the first emission of the accounts flow. The result keeps
     * only accounts passing isDkhhvAccount or isDkhhuAccount.
     */
    override fun getDkhhuAndDkhhvAccounts(): MutableList<KwittBankAccount> = runBlocking {
        TransferCoreDkhhu.addDihhusToBpdUpdManager()
        // Accounts without an HBCI id are dropped first, so hbciAccountIdOrThrow below does not
        // throw.
        getHybridAccountsUseCase.execute()
            .first()
            .filter { account -> account.id.hbciAccountIdOrNull != null }
            .map {
                // A null balance passes null for both value and currency.
                KwittBankAccount(
                    it.id.hbciAccountIdOrThrow,
                    it.owner,
                    it.name,
                    it.bic,
                    it.iban,
                    it.bankCode,
                    it.displayAccountNumber,
                    it.balance?.value,
                    it.balance?.currency
                )
            }
            .filter { isDkhhvAccount(it) || isDkhhuAccount(it) }
            .toMutableList()
    }
}
